/*
 * Tests two pieces of library machinery. kotlin-reflect must build annotation instances through
 * the ktindy bootstrap, but not when the arguments do not fit. ModifyCreativeTabsEvent must reach
 * unfiltered listeners, listeners for one tab key, and listeners added through withContext.
 */
package invoke.kitty.kritter.events

import invoke.kitty.kritter.creativeTabs.CreativeTabs
import invoke.kitty.kritter.creativeTabs.impl.platform.CreativeTabContextImpl
import invoke.kitty.kritter.creativeTabs.modify
import invoke.kitty.ktindy.AnnotationImplBootstrap
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.lang.reflect.Proxy
import kotlin.reflect.full.primaryConstructor

class EventsTest {
    @Test
    fun kotlinReflectBuildsAnnotationsThroughKtindy() {
        // An annotation counts as built by ktindy when the class of its proxy's invocation handler
        // has a name that begins with AnnotationImplBootstrap's class name.
        fun madeByKtindy(annotation: Any) = Proxy.getInvocationHandler(annotation).javaClass.name.startsWith(AnnotationImplBootstrap::class.java.name)
        val name = ParameterName::class.primaryConstructor!!.call("hand")
        assertTrue(madeByKtindy(name))
        assertEquals("hand", name.name)
        assertTrue(madeByKtindy(JvmOverloads::class.primaryConstructor!!.call()))
        val create = Class.forName("kotlin.reflect.jvm.internal.calls.AnnotationConstructorCallerKt")
            .getMethod("createAnnotationInstance", Class::class.java, Map::class.java, List::class.java)
        // name is given the Int 1 rather than a String, and the test expects the instance that
        // comes back not to come from ktindy.
        val refused = create(null, ParameterName::class.java, mapOf("name" to 1), listOf(ParameterName::class.java.getMethod("name")))
        assertFalse(madeByKtindy(refused!!))
    }

    @Test
    fun filteredAndContextualEvents() {
        val event = CreativeTabs.ModifyCreativeTabsEvent
        val (a, b) = listOf("a", "b").map { class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("kritter_test", it)) }
        val tab = class_1761.class_7913(class_1761.class_7915.field_41049, 0).method_47324()
        val seen = mutableListOf<String>()
        // modify on key a and withContext(b) each add a listener for one key only; the priority -1
        // listener below hears every key, and the expected list puts it first.
        a.modify { _, it -> if (it === tab) seen += "filter a" }
        event.withContext(b).subscribe { if (it === tab) seen += "context b" }
        event.subscribe(-1) { if (it === tab) seen += "all" }
        // withContext caches, so the same key gives back the same event object.
        assertSame(event.withContext(a), event.withContext(a))
        val context = CreativeTabContextImpl(FabricItemGroupEntries(null, ArrayList(), ArrayList()))
        // The same tab goes through a's context, b's context and the bare event; the bare event
        // reaches only the listener that hears every key.
        for (dispatcher in listOf(event.withContext(a), event.withContext(b), event).map { it.dispatcher }) dispatcher(context, tab)
        assertEquals(listOf("all", "filter a", "all", "context b", "all"), seen)
    }
}
