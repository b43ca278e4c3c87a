/*
 * Runs the network and config parts of the library during the session. The packets form two
 * chains. In the first, a configuration task sends Hello, the client answers HelloBack with the
 * channel's protocol version, and the server finishes the task. In the second, joining sends Ping,
 * the client answers Pong with count + 1, and the server replies Done. Handlers on the network and
 * main threads all append to log, which is a copy-on-write list. On the client, useConfigScreen
 * runs at the end of each tick and uses the config screen during the first two.
 */
package invoke.kitty.kritter.example

import com.teamresourceful.bytecodecs.base.ByteCodec
import invoke.kitty.kritter.client.config.ui.ConfigScreen
import invoke.kitty.kritter.client.events.ClientTickEvents
import invoke.kitty.kritter.config.api.*
import invoke.kitty.kritter.config.validation.*
import invoke.kitty.kritter.events.ServerConnectionEvents
import invoke.kitty.kritter.network.api.*
import invoke.kitty.kritter.network.api.configuration.*
import invoke.kitty.kritter.network.api.descriptor.*
import invoke.kitty.kritter.network.api.descriptor.bytecodecs.ByteCodecPacketDescriptor
import invoke.kitty.kritter.network.impl.KPacketDescriptor
import invoke.kitty.kritter.platform.Loader
import invoke.kitty.kritter.platform.Side
import io.netty.buffer.ByteBuf
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.EmptySerializersModule
import net.minecraft.class_310
import net.minecraft.class_9139

/**
 * A channel with each descriptor kind and a configuration task; a config with a checkbox and a ranged value, edited on
 * its screen in the client's first two ticks.
 */
object ConfigAndNetwork {
    /**
     * Hello and HelloBack travel during configuration, and Ping, Pong and Done during play; each
     * one uses a different kind of descriptor below.
     */
    data class Hello(val text: String)
    data class HelloBack(val protocol: Int)
    @Serializable data class Ping(val count: Int, val text: String)
    data class Pong(val count: Int)
    data object Done

    val log = CopyOnWriteArrayList<String>()
    private fun log(step: String) = log.add(step).also { ExampleMod.LOGGER.info(step) }
    /**
     * The same key names the task when it is built and when the server finishes it, so the two
     * must match.
     */
    private val TASK = ConfigurationTask.Key("kritter_example:hello")

    val CHANNEL: NetworkChannel = NetworkChannel(ExampleMod.id("main"), 3) {
        // The factory gets the profile that is connecting, so each player's Hello carries their
        // own name.
        configurationTask(ConfigurationTask.Factory { _, profile -> object : ConfigurationTask {
            override val key = TASK
            override fun run(context: ConfigurationContext.Server) = with(CHANNEL) { context.sendPacket(Hello("hello ${profile.name}")) }
        } })
        // The decoder and encoder are two lambdas that must mirror each other: one string is
        // written and read back.
        configurationS2C(PacketDescriptor<Hello>({ Hello(it.method_19772()) }, { hello, buf -> buf.method_10814(hello.text) }), HandlerThread.NETWORK) { context, hello ->
            log("client got ${hello.text}").also { context.sendPacket(CHANNEL, HelloBack(CHANNEL.protocolVersion)) }
        }
        // Finishing TASK here closes the round trip that the task's run started.
        configurationC2S(CodecPacketDescriptor(class_9139.method_56437<ByteBuf, HelloBack>({ buf, back -> buf.writeInt(back.protocol) }, { HelloBack(it.readInt()) })),
            HandlerThread.NETWORK) { context, back, _ -> log("server got protocol ${back.protocol}").also { context.finishTask(TASK) } }
        // Ping alone goes through kotlinx serialization, which is why it alone is @Serializable.
        playS2C(KPacketDescriptor(Ping::class, EmptySerializersModule()), HandlerThread.MAIN) { ping ->
            log("client got ${ping.text} ${ping.count}").also { CHANNEL.sendToServer(Pong(ping.count + 1)) }
        }
        // Pong is written as a single int and read back the same way.
        playC2S(ByteCodecPacketDescriptor(Pong::class.java, object : ByteCodec<Pong> {
            override fun encode(value: Pong, buffer: ByteBuf) { buffer.writeInt(value.count) }
            override fun decode(buffer: ByteBuf) = Pong(buffer.readInt())
        }), HandlerThread.MAIN) { pong, _, player -> log("server got pong ${pong.count} from ${player.method_5667()}").also { CHANNEL.sendToPlayer(player, Done) } }
        playS2C(DatalessPacketDescriptor(Done), HandlerThread.MAIN) { log("client done") }
    }

    /**
     * The two type arguments are the value and the range, which fill the two %s in that order.
     */
    val OUT_OF_RANGE = MessageType2<Int, IntRange>(ExampleMod.id("out_of_range"), Severity.ERROR, "%s is not in %s")

    /**
     * Values inside the range pass; any other value fails with one OUT_OF_RANGE message. With
     * 1..16, a value of 20 gives "20 is not in 1..16".
     */
    class Range(private val range: IntRange) : Validator<Int> {
        override val key get() = Key
        override fun validate(field: ConfigField<out Int>, value: Int) =
            if (value in range) ValidationResult.Passed else ValidationResult(listOf(OUT_OF_RANGE(this, value, range)))

        // The defaults span 0 to Int.MAX_VALUE, so a bound left unset does not restrict; Key
        // builds the Range from min..max.
        class Settings(var min: Int = 0, var max: Int = Int.MAX_VALUE)
        companion object Key : Validator.Key<Range, Settings>("config.kritter_example.range", ::Settings, { Range(it.min..it.max) })
    }

    object ExampleConfig : Config(ExampleMod.MOD_ID) {
        val enabled: Boolean by ConfigField.Builder(true)
        /**
         * radius is a var so the screen can change it; a change is logged through onChanged, and
         * values must stay within 1 to 16.
         */
        var radius: Int by ConfigField.Builder(4).apply {
            comment = "Blocks around the player"
            Range { min = 1; max = 16 }
            onChanged { ExampleMod.LOGGER.info("radius $it") }
        }
    }

    /**
     * Counts client end-of-tick calls; after the second, useConfigScreen does nothing.
     */
    private var clientTicks = 0

    private fun useConfigScreen() {
        val client = class_310.method_1551()
        // Tick 1 opens the screen on top of the current one. Tick 2 clicks one pixel inside the
        // screen's first element and closes the screen, so the second log line shows enabled after
        // the click.
        when (++clientTicks) {
            1 -> {
                ExampleMod.LOGGER.info("enabled {} before the config screen", ExampleConfig.enabled)
                client.method_1507(ConfigScreen(ExampleConfig, client.field_1755))
            }
            2 -> client.field_1755.run {
                val checkbox = method_25396().first()
                method_25402(checkbox.method_46426() + 1.0, checkbox.method_46427() + 1.0, 0)
                method_25419()
                ExampleMod.LOGGER.info("enabled {} after the config screen", ExampleConfig.enabled)
            }
        }
    }

    fun init() {
        // The channel is set up before the Join listener that sends on it is added.
        CHANNEL.initialize()
        ServerConnectionEvents.Join.calls { player, _, _ -> CHANNEL.sendToPlayer(player, Ping(1, "ping")) }
        if (Loader.ENVIRONMENT == Side.CLIENT) ClientTickEvents.EndTick.calls(::useConfigScreen)
    }
}
