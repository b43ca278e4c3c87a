/*
 * Describes where entries go in a tab: at START, at END, or BEFORE or AFTER a stack matched by a
 * Predicate on class_1799. Companion factories build that predicate from a fixed stack, a
 * class_1935, or a stack supplier.
 */
package invoke.kitty.kritter.creativeTabs

import java.util.function.Predicate
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1935

sealed interface TabPlacement {
    companion object {
        /**
         * Matches with ==, so matching rests on class_1799's own equals.
         */
        @JvmStatic
        fun BEFORE(stack: class_1799): BEFORE =
            BEFORE(Predicate { s -> s == stack })

        @JvmStatic
        fun AFTER(stack: class_1799): AFTER =
            AFTER(Predicate { s -> s == stack })

        /**
         * Only the method_7909 result of the tested stack is compared, so stacks of the same item
         * match whatever else differs between them.
         */
        @JvmStatic
        fun BEFORE(itemLike: class_1935): BEFORE {
            // Resolved on first test and cached afterwards
            var item: class_1792? = null
            return BEFORE(Predicate { stack ->
                val element = item ?: itemLike.method_8389().also { item = it }
                element == stack.method_7909()
            })
        }

        @JvmStatic
        fun AFTER(itemLike: class_1935): AFTER {
            var item: class_1792? = null
            return AFTER(Predicate { stack ->
                val element = item ?: itemLike.method_8389().also { item = it }
                element == stack.method_7909()
            })
        }

        @JvmStatic
        fun BEFORE(stackSupplier: () -> class_1799): BEFORE {
            // Supplier is invoked on first test and its result cached
            var itemStack: class_1799? = null
            return BEFORE(Predicate { stack ->
                val element = itemStack ?: stackSupplier().also { itemStack = it }
                element == stack
            })
        }

        @JvmStatic
        fun AFTER(stackSupplier: () -> class_1799): AFTER {
            var itemStack: class_1799? = null
            return AFTER(Predicate { stack ->
                val element = itemStack ?: stackSupplier().also { itemStack = it }
                element == stack
            })
        }
    }

    /**
     * START and END need no predicate; as data objects each is a single instance with a readable
     * toString.
     */
    data object START : TabPlacement
    data object END : TabPlacement

    /**
     * Data class equality compares predicates, and lambda predicates compare by identity, so two
     * BEFORE(stack) calls with the same stack give unequal values.
     */
    data class BEFORE(
        val predicate: Predicate<class_1799>,
    ) : TabPlacement

    data class AFTER(
        val predicate: Predicate<class_1799>,
    ) : TabPlacement
}
