/*
 * Checks the server side. One test covers the lifecycle, level, connection, tick and interaction
 * entries that the GameStart session records through ExampleEvents. The others cover how
 * InteractionEvents listeners combine with Fabric's interaction callbacks. Each test has its own
 * level, player and ran list. Every listener added here reacts only when it gets that player and
 * passes for any other.
 */
package invoke.kitty.kritter.events

import invoke.kitty.kritter.start.GameStart
import net.fabricmc.fabric.api.event.player.*
import net.minecraft.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ServerEventsTest {
    private val level = class_1937(false)
    private val player = class_1657(level)
    private val hand = class_1268.field_5808
    private val pass = class_1269.field_5811
    private val ran = mutableListOf<String>()

    @Test
    fun sessionReachesServerEvents() {
        val tick = listOf("tick", "level tick", "level tick end", "tick end")
        // The use entry comes from ExampleEvents' UseBlock listener, which writes out the hit
        // position; the three tick rounds match the client's three.
        assertEquals(listOf("starting", "load true", "started", "started (priority 1)", "started (fabric)", "data pack sync true", "join true", "use class_2338{x=0, y=0, z=1}") + tick + tick + tick +
            listOf("disconnect true", "stopping", "unload true", "stopped"), GameStart.seen.filterNot { it.startsWith("client") || it.startsWith("render") })
    }

    @Test
    fun firstInteractionAnswerOtherThanPassDecides() {
        // Read only so that GameStart is loaded before these listeners are added.
        GameStart.seen
        // Priority -1 runs first and passes. The default listener then answers field_5814, which
        // ends the chain: the priority 1 listener and the Fabric listener never run, and
        // field_5814 is what the Fabric invoker returns.
        InteractionEvents.UseBlock.subscribe(-1) { p, _, _, _ -> if (p === player) ran += "pass"; pass }
        InteractionEvents.UseBlock.calls { p, _, _, _ -> if (p === player) class_1269.field_5814.also { ran += "fail" } else pass }
        InteractionEvents.UseBlock.subscribe(1) { p, _, _, _ -> if (p === player) ran += "late"; pass }
        UseBlockCallback.EVENT.register { p, _, _, _ -> if (p === player) ran += "fabric"; pass }
        val hit = class_3965(class_243(0.5, 1.0, 0.5), class_2350.field_11036, class_2338(0, 0, 0))
        assertEquals(class_1269.field_5814, UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit))
        assertEquals(listOf("pass", "fail"), ran)
    }

    @Test
    fun interactionAnswersReachTheGame() {
        GameStart.seen
        val entity = class_1297(null, level)
        var answer = pass
        // kritter replies with whatever answer holds at call time, so the loop below changes the
        // reply without adding listeners again.
        fun kritter(p: class_1657) = if (p === player) answer.also { ran += "kritter" } else pass
        fun fabric(p: class_1657) = if (p === player) class_1269.field_5812.also { ran += "fabric" } else pass
        InteractionEvents.AttackBlock.calls { p, _, _, _, _ -> kritter(p) }
        InteractionEvents.AttackEntity.calls { p, _, _, _, _ -> kritter(p) }
        InteractionEvents.UseEntity.calls { p, _, _, _, _ -> kritter(p) }
        AttackBlockCallback.EVENT.register { p, _, _, _, _ -> fabric(p) }
        AttackEntityCallback.EVENT.register { p, _, _, _, _ -> fabric(p) }
        UseEntityCallback.EVENT.register { p, _, _, _, _ -> fabric(p) }
        val fire = listOf(
            { AttackBlockCallback.EVENT.invoker().interact(player, level, hand, class_2338(1, 2, 3), class_2350.field_11033) },
            { AttackEntityCallback.EVENT.invoker().interact(player, level, hand, entity, class_3966(entity, class_243(0.0, 0.0, 0.0))) },
            { UseEntityCallback.EVENT.invoker().interact(player, level, hand, entity, null) })
        // Traced for each of the three callbacks. With pass the library gives way, Fabric's
        // listener answers field_5812 and both are recorded. With field_5814 the library's answer
        // is returned and Fabric's listener never runs.
        for (given in listOf(pass, class_1269.field_5814)) for (interact in fire) {
            answer = given
            ran.clear()
            assertEquals(if (given == pass) class_1269.field_5812 else given, interact())
            assertEquals(if (given == pass) listOf("kritter", "fabric") else listOf("kritter"), ran)
        }
    }
}
