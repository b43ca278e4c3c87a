/*
 * Channel that gives, per packet class, a class_9154 typed to KittyPacketPayload of that class.
 */
package invoke.kitty.kritter.network.impl

import invoke.kitty.kritter.network.api.NetworkChannel
import net.minecraft.class_8710

interface CustomPayloadBasedChannel : NetworkChannel {
    fun <Packet : Any> payloadType(type: Class<out Packet>): class_8710.class_9154<KittyPacketPayload<Packet>>
}
