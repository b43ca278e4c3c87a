package invoke.kitty.kritter

import org.junit.jupiter.api.Test
import org.spongepowered.asm.mixin.MixinEnvironment

/** Every mixin of the program applies to its target in the game stand-in, as the loader runs them. */
class MixinsApplyTest {
    @Test
    fun everyMixinApplies() {
        MixinEnvironment.getCurrentEnvironment().audit()
    }
}
