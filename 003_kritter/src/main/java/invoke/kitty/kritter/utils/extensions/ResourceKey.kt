/*
 * Properties reading the two parts of a class_5321: registry and id.
 */
package invoke.kitty.kritter.utils.extensions

import net.minecraft.class_2960
import net.minecraft.class_5321

inline val <T : Any> class_5321<T>.registry: class_2960
    get() = this.method_41185()

val <T> class_5321<T>.id: class_2960
    get() = this.method_29177()
