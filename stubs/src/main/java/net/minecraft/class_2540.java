// Stand-in for Minecraft's FriendlyByteBuf: a ByteBuf over the buffer it wraps (same bytes and indexes), adding
// var-ints, var-longs, UTF-8 strings, byte arrays and NBT.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.util.ByteProcessor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class class_2540 extends ByteBuf {
	private static final int MAX_STRING_LENGTH = 32767;
	private final ByteBuf source;

	public class_2540(ByteBuf source) {
		this.source = source;
	}

	public int method_10816() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			if (shift >= 35) throw new IllegalStateException("VarInt too big");
			byte b = readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
	}

	public long method_10792() {
		long value = 0;
		for (int shift = 0; ; shift += 7) {
			if (shift >= 70) throw new IllegalStateException("VarLong too big");
			byte b = readByte();
			value |= (long) (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
	}

	public class_2540 method_10804(int value) {
		while ((value & ~0x7F) != 0) {
			writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		writeByte(value);
		return this;
	}

	public class_2540 method_10791(long value) {
		while ((value & ~0x7FL) != 0) {
			writeByte((int) (value & 0x7F) | 0x80);
			value >>>= 7;
		}
		writeByte((int) value);
		return this;
	}

	public String method_19772() {
		int length = method_10816();
		// Minecraft's FriendlyByteBuf fails these read checks, the character count below included,
		// with Netty's DecoderException; this stub throws IllegalStateException instead.
		if (length < 0 || length > MAX_STRING_LENGTH * 3) throw new IllegalStateException("String of " + length + " bytes is longer than allowed (" + MAX_STRING_LENGTH * 3 + ")");
		if (length > readableBytes()) throw new IllegalStateException("String of " + length + " bytes, but only " + readableBytes() + " readable");
		String value = toString(readerIndex(), length, StandardCharsets.UTF_8);
		skipBytes(length);
		if (value.length() > MAX_STRING_LENGTH) throw new IllegalStateException("String of " + value.length() + " characters is longer than allowed (" + MAX_STRING_LENGTH + ")");
		return value;
	}

	public class_2540 method_10814(String value) {
		// Minecraft's FriendlyByteBuf rejects an oversize string on write with Netty's
		// EncoderException, not the IllegalStateException thrown by this stub.
		if (value.length() > MAX_STRING_LENGTH) throw new IllegalStateException("String of " + value.length() + " characters is longer than allowed (" + MAX_STRING_LENGTH + ")");
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		if (bytes.length > MAX_STRING_LENGTH * 3) throw new IllegalStateException("String of " + bytes.length + " bytes is longer than allowed (" + MAX_STRING_LENGTH * 3 + ")");
		method_10804(bytes.length);
		writeBytes(bytes);
		return this;
	}

	public byte[] method_10795() {
		int length = method_10816();
		// Minecraft's FriendlyByteBuf throws Netty's DecoderException when the length is more than
		// the readable bytes; this stub throws IllegalStateException.
		if (length < 0 || length > readableBytes()) throw new IllegalStateException("Byte array of " + length + " bytes, but only " + readableBytes() + " readable");
		byte[] bytes = new byte[length];
		readBytes(bytes);
		return bytes;
	}

	public class_2540 method_10813(byte[] bytes) {
		method_10804(bytes.length);
		writeBytes(bytes);
		return this;
	}

	// The end tag (id 0) stands for no tag and reads back as null.
	public class_2520 method_30616(class_2505 accounter) {
		try {
			byte id = readByte();
			return id == 0 ? null : class_2520.read(id, new ByteBufInputStream(this), accounter);
		} catch (IOException e) {
			// Minecraft's FriendlyByteBuf wraps an IOException from NBT reading in Netty's
			// EncoderException; this stub wraps it in UncheckedIOException, so a caller catching
			// EncoderException does not catch it.
			throw new UncheckedIOException(e);
		}
	}

	public class_2540 method_10794(class_2520 tag) {
		if (tag == null) tag = class_2491.field_21033;
		writeByte(tag.getId());
		try {
			tag.write(new ByteBufOutputStream(this));
		} catch (IOException e) {
			// As on read, Minecraft's FriendlyByteBuf wraps this IOException in EncoderException
			// rather than UncheckedIOException.
			throw new UncheckedIOException(e);
		}
		return this;
	}

	public class_2540 method_52964(boolean value) {
		writeBoolean(value);
		return this;
	}

	public class_2540 method_52997(int value) {
		writeByte(value);
		return this;
	}

	public class_2540 method_52998(int value) {
		writeShort(value);
		return this;
	}

	public class_2540 method_53004(int value) {
		writeChar(value);
		return this;
	}

	public class_2540 method_52941(float value) {
		writeFloat(value);
		return this;
	}

	public class_2540 method_52940(double value) {
		writeDouble(value);
		return this;
	}

	public int capacity() { return source.capacity(); }
	public ByteBuf capacity(int newCapacity) { return source.capacity(newCapacity); }
	public int maxCapacity() { return source.maxCapacity(); }
	public ByteBufAllocator alloc() { return source.alloc(); }
	public ByteOrder order() { return source.order(); }
	public ByteBuf order(ByteOrder endianness) { return source.order(endianness); }
	public ByteBuf unwrap() { return source.unwrap(); }
	public boolean isDirect() { return source.isDirect(); }
	public boolean isReadOnly() { return source.isReadOnly(); }
	public ByteBuf asReadOnly() { return source.asReadOnly(); }
	public int readerIndex() { return source.readerIndex(); }
	public ByteBuf readerIndex(int readerIndex) { return source.readerIndex(readerIndex); }
	public int writerIndex() { return source.writerIndex(); }
	public ByteBuf writerIndex(int writerIndex) { return source.writerIndex(writerIndex); }
	public ByteBuf setIndex(int readerIndex, int writerIndex) { return source.setIndex(readerIndex, writerIndex); }
	public int readableBytes() { return source.readableBytes(); }
	public int writableBytes() { return source.writableBytes(); }
	public int maxWritableBytes() { return source.maxWritableBytes(); }
	public boolean isReadable() { return source.isReadable(); }
	public boolean isReadable(int size) { return source.isReadable(size); }
	public boolean isWritable() { return source.isWritable(); }
	public boolean isWritable(int size) { return source.isWritable(size); }
	public ByteBuf clear() { return source.clear(); }
	public ByteBuf markReaderIndex() { return source.markReaderIndex(); }
	public ByteBuf resetReaderIndex() { return source.resetReaderIndex(); }
	public ByteBuf markWriterIndex() { return source.markWriterIndex(); }
	public ByteBuf resetWriterIndex() { return source.resetWriterIndex(); }
	public ByteBuf discardReadBytes() { return source.discardReadBytes(); }
	public ByteBuf discardSomeReadBytes() { return source.discardSomeReadBytes(); }
	public ByteBuf ensureWritable(int minWritableBytes) { return source.ensureWritable(minWritableBytes); }
	public int ensureWritable(int minWritableBytes, boolean force) { return source.ensureWritable(minWritableBytes, force); }
	public boolean getBoolean(int index) { return source.getBoolean(index); }
	public byte getByte(int index) { return source.getByte(index); }
	public short getUnsignedByte(int index) { return source.getUnsignedByte(index); }
	public short getShort(int index) { return source.getShort(index); }
	public short getShortLE(int index) { return source.getShortLE(index); }
	public int getUnsignedShort(int index) { return source.getUnsignedShort(index); }
	public int getUnsignedShortLE(int index) { return source.getUnsignedShortLE(index); }
	public int getMedium(int index) { return source.getMedium(index); }
	public int getMediumLE(int index) { return source.getMediumLE(index); }
	public int getUnsignedMedium(int index) { return source.getUnsignedMedium(index); }
	public int getUnsignedMediumLE(int index) { return source.getUnsignedMediumLE(index); }
	public int getInt(int index) { return source.getInt(index); }
	public int getIntLE(int index) { return source.getIntLE(index); }
	public long getUnsignedInt(int index) { return source.getUnsignedInt(index); }
	public long getUnsignedIntLE(int index) { return source.getUnsignedIntLE(index); }
	public long getLong(int index) { return source.getLong(index); }
	public long getLongLE(int index) { return source.getLongLE(index); }
	public char getChar(int index) { return source.getChar(index); }
	public float getFloat(int index) { return source.getFloat(index); }
	public double getDouble(int index) { return source.getDouble(index); }
	public ByteBuf getBytes(int index, ByteBuf dst) { return source.getBytes(index, dst); }
	public ByteBuf getBytes(int index, ByteBuf dst, int length) { return source.getBytes(index, dst, length); }
	public ByteBuf getBytes(int index, ByteBuf dst, int dstIndex, int length) { return source.getBytes(index, dst, dstIndex, length); }
	public ByteBuf getBytes(int index, byte[] dst) { return source.getBytes(index, dst); }
	public ByteBuf getBytes(int index, byte[] dst, int dstIndex, int length) { return source.getBytes(index, dst, dstIndex, length); }
	public ByteBuf getBytes(int index, ByteBuffer dst) { return source.getBytes(index, dst); }
	public ByteBuf getBytes(int index, OutputStream out, int length) throws IOException { return source.getBytes(index, out, length); }
	public int getBytes(int index, GatheringByteChannel out, int length) throws IOException { return source.getBytes(index, out, length); }
	public int getBytes(int index, FileChannel out, long position, int length) throws IOException { return source.getBytes(index, out, position, length); }
	public CharSequence getCharSequence(int index, int length, Charset charset) { return source.getCharSequence(index, length, charset); }
	public ByteBuf setBoolean(int index, boolean value) { return source.setBoolean(index, value); }
	public ByteBuf setByte(int index, int value) { return source.setByte(index, value); }
	public ByteBuf setShort(int index, int value) { return source.setShort(index, value); }
	public ByteBuf setShortLE(int index, int value) { return source.setShortLE(index, value); }
	public ByteBuf setMedium(int index, int value) { return source.setMedium(index, value); }
	public ByteBuf setMediumLE(int index, int value) { return source.setMediumLE(index, value); }
	public ByteBuf setInt(int index, int value) { return source.setInt(index, value); }
	public ByteBuf setIntLE(int index, int value) { return source.setIntLE(index, value); }
	public ByteBuf setLong(int index, long value) { return source.setLong(index, value); }
	public ByteBuf setLongLE(int index, long value) { return source.setLongLE(index, value); }
	public ByteBuf setChar(int index, int value) { return source.setChar(index, value); }
	public ByteBuf setFloat(int index, float value) { return source.setFloat(index, value); }
	public ByteBuf setDouble(int index, double value) { return source.setDouble(index, value); }
	public ByteBuf setBytes(int index, ByteBuf src) { return source.setBytes(index, src); }
	public ByteBuf setBytes(int index, ByteBuf src, int length) { return source.setBytes(index, src, length); }
	public ByteBuf setBytes(int index, ByteBuf src, int srcIndex, int length) { return source.setBytes(index, src, srcIndex, length); }
	public ByteBuf setBytes(int index, byte[] src) { return source.setBytes(index, src); }
	public ByteBuf setBytes(int index, byte[] src, int srcIndex, int length) { return source.setBytes(index, src, srcIndex, length); }
	public ByteBuf setBytes(int index, ByteBuffer src) { return source.setBytes(index, src); }
	public int setBytes(int index, InputStream in, int length) throws IOException { return source.setBytes(index, in, length); }
	public int setBytes(int index, ScatteringByteChannel in, int length) throws IOException { return source.setBytes(index, in, length); }
	public int setBytes(int index, FileChannel in, long position, int length) throws IOException { return source.setBytes(index, in, position, length); }
	public ByteBuf setZero(int index, int length) { return source.setZero(index, length); }
	public int setCharSequence(int index, CharSequence sequence, Charset charset) { return source.setCharSequence(index, sequence, charset); }
	public boolean readBoolean() { return source.readBoolean(); }
	public byte readByte() { return source.readByte(); }
	public short readUnsignedByte() { return source.readUnsignedByte(); }
	public short readShort() { return source.readShort(); }
	public short readShortLE() { return source.readShortLE(); }
	public int readUnsignedShort() { return source.readUnsignedShort(); }
	public int readUnsignedShortLE() { return source.readUnsignedShortLE(); }
	public int readMedium() { return source.readMedium(); }
	public int readMediumLE() { return source.readMediumLE(); }
	public int readUnsignedMedium() { return source.readUnsignedMedium(); }
	public int readUnsignedMediumLE() { return source.readUnsignedMediumLE(); }
	public int readInt() { return source.readInt(); }
	public int readIntLE() { return source.readIntLE(); }
	public long readUnsignedInt() { return source.readUnsignedInt(); }
	public long readUnsignedIntLE() { return source.readUnsignedIntLE(); }
	public long readLong() { return source.readLong(); }
	public long readLongLE() { return source.readLongLE(); }
	public char readChar() { return source.readChar(); }
	public float readFloat() { return source.readFloat(); }
	public double readDouble() { return source.readDouble(); }
	public ByteBuf readBytes(int length) { return source.readBytes(length); }
	public ByteBuf readSlice(int length) { return source.readSlice(length); }
	public ByteBuf readRetainedSlice(int length) { return source.readRetainedSlice(length); }
	public ByteBuf readBytes(ByteBuf dst) { return source.readBytes(dst); }
	public ByteBuf readBytes(ByteBuf dst, int length) { return source.readBytes(dst, length); }
	public ByteBuf readBytes(ByteBuf dst, int dstIndex, int length) { return source.readBytes(dst, dstIndex, length); }
	public ByteBuf readBytes(byte[] dst) { return source.readBytes(dst); }
	public ByteBuf readBytes(byte[] dst, int dstIndex, int length) { return source.readBytes(dst, dstIndex, length); }
	public ByteBuf readBytes(ByteBuffer dst) { return source.readBytes(dst); }
	public ByteBuf readBytes(OutputStream out, int length) throws IOException { return source.readBytes(out, length); }
	public int readBytes(GatheringByteChannel out, int length) throws IOException { return source.readBytes(out, length); }
	public CharSequence readCharSequence(int length, Charset charset) { return source.readCharSequence(length, charset); }
	public int readBytes(FileChannel out, long position, int length) throws IOException { return source.readBytes(out, position, length); }
	public ByteBuf skipBytes(int length) { return source.skipBytes(length); }
	public ByteBuf writeBoolean(boolean value) { return source.writeBoolean(value); }
	public ByteBuf writeByte(int value) { return source.writeByte(value); }
	public ByteBuf writeShort(int value) { return source.writeShort(value); }
	public ByteBuf writeShortLE(int value) { return source.writeShortLE(value); }
	public ByteBuf writeMedium(int value) { return source.writeMedium(value); }
	public ByteBuf writeMediumLE(int value) { return source.writeMediumLE(value); }
	public ByteBuf writeInt(int value) { return source.writeInt(value); }
	public ByteBuf writeIntLE(int value) { return source.writeIntLE(value); }
	public ByteBuf writeLong(long value) { return source.writeLong(value); }
	public ByteBuf writeLongLE(long value) { return source.writeLongLE(value); }
	public ByteBuf writeChar(int value) { return source.writeChar(value); }
	public ByteBuf writeFloat(float value) { return source.writeFloat(value); }
	public ByteBuf writeDouble(double value) { return source.writeDouble(value); }
	public ByteBuf writeBytes(ByteBuf src) { return source.writeBytes(src); }
	public ByteBuf writeBytes(ByteBuf src, int length) { return source.writeBytes(src, length); }
	public ByteBuf writeBytes(ByteBuf src, int srcIndex, int length) { return source.writeBytes(src, srcIndex, length); }
	public ByteBuf writeBytes(byte[] src) { return source.writeBytes(src); }
	public ByteBuf writeBytes(byte[] src, int srcIndex, int length) { return source.writeBytes(src, srcIndex, length); }
	public ByteBuf writeBytes(ByteBuffer src) { return source.writeBytes(src); }
	public int writeBytes(InputStream in, int length) throws IOException { return source.writeBytes(in, length); }
	public int writeBytes(ScatteringByteChannel in, int length) throws IOException { return source.writeBytes(in, length); }
	public int writeBytes(FileChannel in, long position, int length) throws IOException { return source.writeBytes(in, position, length); }
	public ByteBuf writeZero(int length) { return source.writeZero(length); }
	public int writeCharSequence(CharSequence sequence, Charset charset) { return source.writeCharSequence(sequence, charset); }
	public int indexOf(int fromIndex, int toIndex, byte value) { return source.indexOf(fromIndex, toIndex, value); }
	public int bytesBefore(byte value) { return source.bytesBefore(value); }
	public int bytesBefore(int length, byte value) { return source.bytesBefore(length, value); }
	public int bytesBefore(int index, int length, byte value) { return source.bytesBefore(index, length, value); }
	public int forEachByte(ByteProcessor processor) { return source.forEachByte(processor); }
	public int forEachByte(int index, int length, ByteProcessor processor) { return source.forEachByte(index, length, processor); }
	public int forEachByteDesc(ByteProcessor processor) { return source.forEachByteDesc(processor); }
	public int forEachByteDesc(int index, int length, ByteProcessor processor) { return source.forEachByteDesc(index, length, processor); }
	public ByteBuf copy() { return source.copy(); }
	public ByteBuf copy(int index, int length) { return source.copy(index, length); }
	public ByteBuf slice() { return source.slice(); }
	public ByteBuf retainedSlice() { return source.retainedSlice(); }
	public ByteBuf slice(int index, int length) { return source.slice(index, length); }
	public ByteBuf retainedSlice(int index, int length) { return source.retainedSlice(index, length); }
	public ByteBuf duplicate() { return source.duplicate(); }
	public ByteBuf retainedDuplicate() { return source.retainedDuplicate(); }
	public int nioBufferCount() { return source.nioBufferCount(); }
	public ByteBuffer nioBuffer() { return source.nioBuffer(); }
	public ByteBuffer nioBuffer(int index, int length) { return source.nioBuffer(index, length); }
	public ByteBuffer internalNioBuffer(int index, int length) { return source.internalNioBuffer(index, length); }
	public ByteBuffer[] nioBuffers() { return source.nioBuffers(); }
	public ByteBuffer[] nioBuffers(int index, int length) { return source.nioBuffers(index, length); }
	public boolean hasArray() { return source.hasArray(); }
	public byte[] array() { return source.array(); }
	public int arrayOffset() { return source.arrayOffset(); }
	public boolean hasMemoryAddress() { return source.hasMemoryAddress(); }
	public long memoryAddress() { return source.memoryAddress(); }
	public String toString(Charset charset) { return source.toString(charset); }
	public String toString(int index, int length, Charset charset) { return source.toString(index, length, charset); }
	public int hashCode() { return source.hashCode(); }
	public boolean equals(Object obj) { return source.equals(obj); }
	public int compareTo(ByteBuf buffer) { return source.compareTo(buffer); }
	public String toString() { return source.toString(); }
	public ByteBuf retain(int increment) { return source.retain(increment); }
	public ByteBuf retain() { return source.retain(); }
	public ByteBuf touch() { return source.touch(); }
	public ByteBuf touch(Object hint) { return source.touch(hint); }
	public int refCnt() { return source.refCnt(); }
	public boolean release() { return source.release(); }
	public boolean release(int decrement) { return source.release(decrement); }
}
