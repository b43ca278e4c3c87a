package invoke.kitty.kritter.start

import invoke.kitty.kritter.example.Start
import net.minecraft.class_310
import net.minecraft.client.main.Main

/** The game's one start in this JVM: the README's session, played once (a second start would run every entrypoint again). */
object GameStart {
    /** The example mod's start steps as the session left them. */
    val steps: List<String> = run {
        if (class_310.method_1551() == null) Main.main(arrayOf())
        Start.steps.toList()
    }
}
