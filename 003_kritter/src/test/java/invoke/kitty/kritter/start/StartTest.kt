/*
 * Checks the order of the start hooks and side starts in the one start shared by the JVM, through
 * GameStart.steps and the example's recorded Start.steps. It then checks that calling the hooks
 * again later changes nothing, while a new server still adds its own start and stop. Finally, it
 * launches a second JVM on the server side and compares the start lines that process prints.
 */
package invoke.kitty.kritter.start

import invoke.kitty.kritter.KritterConfig
import invoke.kitty.kritter.config.api.Config
import invoke.kitty.kritter.example.Start
import invoke.kitty.kritter.platform.impl.KritterHooks
import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class StartTest {
    @Test
    fun theClientStartInitialisesEachModOnceBetweenTheHooks() {
        // On the client, init runs while the init phase is true, and late init runs after the
        // phase has ended.
        assertEquals(listOf("init, init phase true", "late init, init phase false", "client setup", "client start",
            "server starting", "server stopped", "client stop"), GameStart.steps)
        assertSame(KritterConfig, Config.Registry[KritterConfig.id])
        assertFalse(KritterHooks.isInitPhase)
    }

    @Test
    fun laterHookCallsChangeNothing() {
        // This makes sure the shared start has run before the hooks are called again.
        GameStart.steps
        KritterHooks.initialize()
        KritterHooks.startSide(true)
        assertFalse(KritterHooks.isInitPhase)
        val before = Start.steps.size
        GameStart.server().apply { start(); stop() }
        // Only the new server's start and stop are appended. The repeated initialize and startSide
        // calls add no steps.
        assertEquals(listOf("server starting", "server stopped"), Start.steps.drop(before))
    }

    @Test
    fun theServerStartRunsTheServerPartAlone() {
        // Starts a child JVM on the same class path through the loader's Launcher, with the
        // environment set to server. Errors are merged into the output so that a failure shows
        // everything the child printed.
        val process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "-Xshare:off",
            "-Djava.system.class.loader=net.fabricmc.loader.impl.launch.TransformingClassLoader", "-Dfabric.env=server",
            "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.Launcher").redirectErrorStream(true).start()
        // All output is read before waitFor, so the child cannot block on a full output pipe.
        val out = process.inputStream.bufferedReader().readLines()
        assertEquals(0, process.waitFor(), out.joinToString("\n"))
        // A server-only run has no client steps, and its init runs with the init phase already
        // false.
        assertEquals(listOf("init, init phase false", "late init, init phase false", "server starting", "server stopped"),
            out.filter { "start: " in it }.map { it.substringAfter("start: ") })
        assertEquals("[game] server stopped", out.last())
    }
}
