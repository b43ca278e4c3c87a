/*
 * Runs the example mod's network channel and a test-only channel over a real in-process
 * connection. session starts a server, ops a profile whose UUID is derived from the name, connects
 * the shared client, and disconnects and stops the server afterwards in a finally block. logged
 * captures what goes to System.err during a block. The companion's channel adds a configuration
 * task only for a player named Quitter, which drives the disconnect test.
 */
package invoke.kitty.kritter.network

import com.mojang.authlib.GameProfile
import invoke.kitty.kritter.example.ConfigAndNetwork as Ex
import invoke.kitty.kritter.network.api.*
import invoke.kitty.kritter.network.api.configuration.*
import invoke.kitty.kritter.network.api.descriptor.DatalessPacketDescriptor
import invoke.kitty.kritter.network.impl.CustomPayloadBasedChannel
import invoke.kitty.kritter.utils.component.literal
import java.io.*
import java.util.UUID
import net.fabricmc.fabric.impl.networking.LocalConnection
import invoke.kitty.kritter.start.GameStart
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** [name] plays on a fresh in-process server during [block]. */
internal fun <R> session(name: String = "Player", op: Int = 0, block: (LocalConnection) -> R): R {
    val client = GameStart.client
    val server = GameStart.server().apply { start() }
    // Name-based UUIDs make the same name give the same id in every run.
    val profile = GameProfile(UUID.nameUUIDFromBytes(name.toByteArray()), name)
    server.method_3760().op(profile.id, op)
    try { return block(LocalConnection.connect(server, profile, client)) } finally { client.method_18099(); server.stop() }
}

/** The log and chat lines [block] wrote. */
internal fun logged(block: () -> Unit): String {
    val err = System.err
    val out = ByteArrayOutputStream().also { System.setErr(PrintStream(it, true)) }
    // System.err is restored in finally, so the stream is put back even when block throws.
    try { block() } finally { System.setErr(err) }
    return out.toString()
}

class NetworkTest {
    @Test
    fun exampleChannelTalksBothWaysInBothPhases() = session { connection ->
        assertTrue(connection.isPlay)
        assertEquals(listOf("client got hello Player", "server got protocol 3", "client got ping 1",
            "server got pong 2 from ${connection.profile.id}", "client done"), Ex.log.takeLast(5))
    }

    @Test
    fun packetIdsAndChannelRules() {
        GameStart.steps
        // The payload id joins the channel id, its protocol version and the lower-cased class
        // name.
        assertEquals("kritter_example:main/3/invoke.kitty.kritter.example.configandnetwork.hello",
            (Ex.CHANNEL as CustomPayloadBasedChannel).payloadType(Ex.Hello::class.java).id().toString())
        // The channel is already initialized, so a second initialize is refused, and sending an
        // object the channel does not know throws.
        assertThrows<IllegalStateException> { Ex.CHANNEL.initialize() }
        assertThrows<NullPointerException> { Ex.CHANNEL.sendToServer("not a packet of the channel") }
    }

    @Test
    fun configurationContextsAskTheOtherSideAndDisconnect() {
        // seen lives in the companion and is shared between runs, so it is cleared first.
        seen.clear()
        session("Quitter") { assertFalse(it.isOpen || it.isPlay) }
        // Expected: in configuration the server may send Hello but not Ping, and the client may
        // send HelloBack but not Pong.
        assertEquals(listOf(true, false, true, false), seen)
    }

    private data object Bye

    companion object {
        private val seen = mutableListOf<Boolean>()
        private fun ConfigurationContext.canSend(vararg packets: Class<*>) = packets.forEach { seen += canSend(Ex.CHANNEL, it) }
        private val channel: NetworkChannel = NetworkChannel(class_2960.method_60655("kritter_test", "tasks"), 1) {
            configurationTask(ConfigurationTask.Factory { _, profile -> if (profile.name != "Quitter") null else object : ConfigurationTask {
                override val key = ConfigurationTask.Key("kritter_test:quit")
                override fun run(context: ConfigurationContext.Server) =
                    context.canSend(Ex.Hello::class.java, Ex.Ping::class.java).also { context.sendPacket(channel, Bye) }
            } })
            configurationS2C(DatalessPacketDescriptor(Bye), HandlerThread.NETWORK) { context, _ ->
                context.canSend(Ex.HelloBack::class.java, Ex.Pong::class.java).also { context.disconnect(literal("bye")) }
            }
        }.apply { initialize() }
    }
}
