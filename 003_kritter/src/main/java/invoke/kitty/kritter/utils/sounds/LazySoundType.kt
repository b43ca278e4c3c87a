/*
 * Extends class_2498 so its five sound getters each return the class_3414 from a supplied
 * function, computed on that getter's first call and cached afterwards. Volume and pitch go
 * straight to the superclass, while the functions are only stored, so they run after construction.
 */
package invoke.kitty.kritter.utils.sounds

import net.minecraft.class_2498
import net.minecraft.class_3414
import net.minecraft.class_3417

// The superclass only gets placeholder sounds; the real ones are resolved on first access.
class LazySoundType(
    volume: Float,
    pitch: Float,
    breakSound: () -> class_3414,
    stepSound: () -> class_3414,
    placeSound: () -> class_3414,
    hitSound: () -> class_3414,
    fallSound: () -> class_3414
) : class_2498(
    volume, pitch, class_3417.field_42593, class_3417.field_42593, class_3417.field_42593, class_3417.field_42593, class_3417.field_42593
) {
    /**
     * PUBLICATION mode lets racing threads each run a supplier, but all keep the first stored
     * result.
     */
    private val breakSound = lazy(LazyThreadSafetyMode.PUBLICATION, breakSound)
    private val stepSound = lazy(LazyThreadSafetyMode.PUBLICATION, stepSound)
    private val placeSound = lazy(LazyThreadSafetyMode.PUBLICATION, placeSound)
    private val hitSound = lazy(LazyThreadSafetyMode.PUBLICATION, hitSound)
    private val fallSound = lazy(LazyThreadSafetyMode.PUBLICATION, fallSound)

    override fun method_10595(): class_3414 = breakSound.value
    override fun method_10594(): class_3414 = stepSound.value
    override fun method_10598(): class_3414 = placeSound.value
    override fun method_10596(): class_3414 = hitSound.value
    override fun method_10593(): class_3414 = fallSound.value
}
