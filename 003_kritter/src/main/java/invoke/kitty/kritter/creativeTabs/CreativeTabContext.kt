/*
 * Adds parameters and enabledFeatures to class_1761.class_7704, plus unary plus operators that
 * forward `+x` to the matching inherited method.
 */
package invoke.kitty.kritter.creativeTabs

import net.minecraft.class_1761
import net.minecraft.class_1799
import net.minecraft.class_1935
import net.minecraft.class_7699

interface CreativeTabContext : class_1761.class_7704 {
    val parameters: class_1761.class_8128
    val enabledFeatures: class_7699

    operator fun class_1935.unaryPlus() {
        method_45421(this)
    }

    operator fun class_1799.unaryPlus() {
        method_45420(this)
    }

    /**
     * The whole collection is passed in one method_45423 call rather than added element by
     * element.
     */
    operator fun Collection<class_1799>.unaryPlus() {
        method_45423(this)
    }
}
