package invoke.kitty.kritter.events

import invoke.kitty.kritter.start.GameStart

/** The start's session, played once in this JVM by GameStart, as the example mod's listeners saw it. */
object Session {
    val early get() = GameStart.early
    val earlyBeforeSetup get() = GameStart.earlyBeforeSetup
    val seen get() = GameStart.seen
}
