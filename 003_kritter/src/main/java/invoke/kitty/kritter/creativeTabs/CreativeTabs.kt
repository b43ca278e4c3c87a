/*
 * Provides one shared filtered event whose listeners modify a class_1761 tab, and helpers that
 * subscribe a listener for a single class_5321 key. Both modify helpers end in one subscribe call
 * that filters on equality with the key.
 */
package invoke.kitty.kritter.creativeTabs

import invoke.kitty.nullevt.ContextualizedEventRetention
import invoke.kitty.nullevt.FilteredEvent
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.impl.proxy.FunctionProxyClassEventImpl
import java.lang.invoke.MethodHandles
import java.util.function.Predicate
import kotlin.reflect.typeOf
import net.minecraft.class_1761
import net.minecraft.class_5321

object CreativeTabs {
    /**
     * Listeners get a CreativeTabModificationContext receiver plus the tab, and the event is built
     * with synchronized thread safety and strong retention.
     */
    @JvmField
    val ModifyCreativeTabsEvent: FilteredEvent<class_5321<class_1761>, CreativeTabModificationContext.(tab: class_1761) -> Unit> =
        FunctionProxyClassEventImpl(
            typeOf<CreativeTabModificationContext.(tab: class_1761) -> Unit>(),
            MethodHandles.lookup(),
            Unit,
            null,
            ThreadSafety.SYNCHRONIZED,
            ContextualizedEventRetention.STRONG,
        )

    /**
     * Same as [class_5321.modify], with the tab key as the first argument.
     */
    fun modify(tab: class_5321<class_1761>, modifier: CreativeTabModificationContext.(tab: class_1761) -> Unit) = tab.modify(modifier)
}

/**
 * Kotlin treats a receiver lambda and a two-parameter function type as the same type, so
 * CreativeTabs.modify passes its modifier straight through.
 */
fun class_5321<class_1761>.modify(modifier: (CreativeTabModificationContext, class_1761) -> Unit) {
    // Only fires for the tab identified by this registry key
    CreativeTabs.ModifyCreativeTabsEvent.subscribe(filter = Predicate.isEqual(this), listener = modifier)
}
