/*
 * Holds a packet value with the class_9154 type that method_56479 reports for it.
 */
package invoke.kitty.kritter.network.impl

import net.minecraft.class_8710

class KittyPacketPayload<Packet>(
    private val type: class_8710.class_9154<KittyPacketPayload<Packet>>,
    val value: Packet
) : class_8710 {
    override fun method_56479(): class_8710.class_9154<out class_8710> = type
}
