/*
 * Runs client sessions against the server to check how synced configs move between them. An
 * operator's edit changes ExampleConfig's radius until disconnect, and denied, invalid and
 * undecodable edits leave the server value alone. A failed client update quarantines the config, a
 * client without the configuration-phase sync receiver still joins, and client load errors are
 * reported. Outcomes are read from captured log text.
 */
package invoke.kitty.kritter.config

import invoke.kitty.kritter.config.impl.sync.*
import invoke.kitty.kritter.config.impl.sync.ConfigSync.CHANNEL
import invoke.kitty.kritter.config.impl.sync.client.SyncConfigsS2CPacket
import invoke.kitty.kritter.config.impl.sync.client.UpdateConfigS2CPacket
import invoke.kitty.kritter.example.ConfigAndNetwork.ExampleConfig
import invoke.kitty.kritter.network.*
import invoke.kitty.kritter.network.impl.CustomPayloadBasedChannel
import kotlinx.serialization.Serializable
import net.fabricmc.fabric.impl.networking.PayloadChannel
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class ConfigSyncTest {
    @Serializable private class Example(val enabled: Boolean, val radius: Int)

    /**
     * Encodes with the sync format, producing the byte payload that edit and update packets carry
     * for enabled and radius.
     */
    private fun data(radius: Int) = ConfigSync.SERIALFORMAT.encodeToByteArray(Example.serializer(), Example(true, radius))

    /**
     * Sends the edit as the client and returns the log captured meanwhile; tests search it for
     * outcome keys.
     */
    private fun edit(radius: Int, id: String = "kritter_example", data: ByteArray = data(radius)) =
        logged { CHANNEL.sendToServer(EditConfigC2SPacket(id, data)) }

    @Test
    fun syncedConfigTakesAnOpsEditAndIsRestoredOnDisconnect() {
        session("Op", op = 4) { connection ->
            assertTrue(connection.isPlay)
            assertTrue("messages.kittyconfig.edit.success" in edit(8))
            assertEquals(8, ExampleConfig.radius)
        }
        // The session has ended, so the edited 8 is gone and the radius is back at 4.
        assertEquals(4, ExampleConfig.radius)
    }

    @Test
    fun deniedAndFailedEditsKeepTheServerValues() {
        session("Guest") { assertTrue("messages.kittyconfig.edit.denied" in edit(8)) }
        session("Op", op = 4) {
            val failed = edit(99)
            assertTrue("edit.failed" in failed && "kritter_example\n kritter_example/radius: [ERROR]config.validation.kritter_example.out_of_range" in failed, failed)
            // A single byte cannot be decoded as a config, so the error names a null field.
            assertTrue(" null: [ERROR]config.validation.kritter.error_receiving_config" in edit(0, data = byteArrayOf(1)))
            // An unknown config id produces no log output at all.
            assertEquals("", edit(8, id = "missing"))
            assertEquals(4, ExampleConfig.radius)
        }
    }

    @Test
    fun failedUpdateQuarantinesTheConfig() = session("Op", op = 4) { connection ->
        fun update(radius: Int) = logged {
            CHANNEL.sendToPlayer(connection.playListener().field_14140, UpdateConfigS2CPacket("kritter_example", data(radius)))
        }
        assertFalse("failed" in update(6))
        assertEquals(6, ExampleConfig.radius)
        // Radius 99 fails validation on the client, which reverts to 4.
        assertTrue("failed to update config kritter_example" in update(99))
        assertEquals(4, ExampleConfig.radius)
        assertEquals(2, edit(7).split("radius 7").size) // set on the server only: no update for the quarantined client
        // Resets the shared value so later tests begin at 4.
        ExampleConfig.radius = 4
    }

    @Test
    fun aClientThatCannotReceiveTheConfigsIsNotHeld() {
        val id = (CHANNEL as CustomPayloadBasedChannel).payloadType(SyncConfigsS2CPacket::class.java).id()
        @Suppress("UNCHECKED_CAST")
        val receivers = PayloadChannel::class.java.getDeclaredField("receivers").apply { isAccessible = true }
            .get(PayloadChannel.CONFIGURATION_S2C) as MutableMap<Any, Any>
        // Removes the configuration-phase receiver for the sync packet; the finally block puts it
        // back for other tests.
        val receiver = receivers.remove(id)!!
        try {
            session { connection ->
                assertTrue(connection.isPlay)
                CHANNEL.sendToPlayer(connection.playListener().field_14140, UpdateConfigS2CPacket("kritter_example", data(6)))
                assertEquals(6, ExampleConfig.radius)
            }
        } finally { receivers[id] = receiver }
        assertEquals(4, ExampleConfig.radius) // first synced in play, restored all the same
    }

    @Test
    fun clientErrorsInTheConfigurationPhaseComeBackWithTheCompletion() {
        // A negative level fails Sign while the client loads configs; 2 is restored right after
        // the session.
        TestConfig.level = -1
        val log = logged { session { assertTrue(it.isPlay) } }
        TestConfig.level = 2
        assertTrue("Client failed to load config kritter_test:\nkritter_test/lvl: Negative" in log, log)
    }
}
