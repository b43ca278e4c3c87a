/*
 * Codec for KittyPacketPayload: decode reads the packet through the descriptor and wraps it with
 * this codec's fixed type, and encode unwraps value and writes it back.
 */
package invoke.kitty.kritter.network.impl

import invoke.kitty.kritter.network.api.descriptor.PacketDescriptor
import net.minecraft.class_2540
import net.minecraft.class_8710
import net.minecraft.class_9139

class KittyPacketCodec<Packet>(
    val type: class_8710.class_9154<KittyPacketPayload<Packet>>,
    val serializer: PacketDescriptor<Packet>
) : class_9139<class_2540, KittyPacketPayload<Packet>> {
    override fun decode(buf: class_2540): KittyPacketPayload<Packet> =
        KittyPacketPayload(type, serializer.decode(buf))
    override fun encode(buf: class_2540, value: KittyPacketPayload<Packet>) {
        // Brings the descriptor's member extension encode into scope.
        with(serializer) {
            value.value.encode(buf)
        }
    }
}
