/*
 * Keeps one reload listener per resource type and id pair, registers each with Fabric's
 * ResourceManagerHelper wrapped so it reports that id, and returns it later for the same pair.
 */
package invoke.kitty.kritter.resources

import java.util.concurrent.ConcurrentHashMap

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener
import net.fabricmc.fabric.api.resource.ResourceManagerHelper
import net.minecraft.class_2960
import net.minecraft.class_3264
import net.minecraft.class_3302

private val LISTENERS_MAP = ConcurrentHashMap<Pair<class_3264, class_2960>, class_3302>()

fun registerReloadListener(type: class_3264, id: class_2960, listener: class_3302) {
    // putIfAbsent returns the listener already stored under the key, so a duplicate pair throws
    // before anything reaches Fabric.
    LISTENERS_MAP.putIfAbsent(type to id, listener)?.also {
        throw IllegalArgumentException("$type listener '$id' is already registered")
    }
    ResourceManagerHelper.get(type).registerReloadListener(object : class_3302 by listener, IdentifiableResourceReloadListener {
        override fun getFabricId() = id
    })
}

fun getReloadListener(type: class_3264, id: class_2960): class_3302? {
    return LISTENERS_MAP[type to id]
}
