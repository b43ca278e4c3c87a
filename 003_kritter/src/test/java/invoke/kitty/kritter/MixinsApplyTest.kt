/*
 * Audits the current mixin environment, then reads the transformer's processor configs through
 * private fields to check that exactly the two named configs are active and that no config reports
 * an unhandled target.
 */
package invoke.kitty.kritter

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.extensibility.IMixinConfig

/** Every mixin of the program applies to its target in the game stand-in, as the loader runs them. */
class MixinsApplyTest {
    /**
     * Looks only at fields declared on the receiver's runtime class, so an inherited field throws
     * NoSuchFieldException.
     */
    private fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun everyMixinApplies() {
        val environment = MixinEnvironment.getCurrentEnvironment()
        environment.audit()
        @Suppress("UNCHECKED_CAST")
        val configs = environment.activeTransformer.field("processor").field("configs") as List<IMixinConfig>
        assertEquals(setOf("cynosure.mixins.json", "kritter.mixins.json"), configs.map { it.name }.toSet())
        assertEquals(listOf<Any>(), configs.flatMap { c ->
            c.javaClass.getMethod("getUnhandledTargets").apply { isAccessible = true }.invoke(c) as Set<*>
        })
    }
}
