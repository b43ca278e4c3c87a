// Stand-in for bytecodecs' ByteCodec: writes a value to and reads it from a Netty buffer.
package com.teamresourceful.bytecodecs.base;

import io.netty.buffer.ByteBuf;

public interface ByteCodec<T> {
    void encode(T value, ByteBuf buffer);

    T decode(ByteBuf buffer);
}
