/*
 * Declares plugins whose onInitializePlugin takes a D of the same type that the suspending prepare
 * returns from a class_3300. register appends each plugin to a synchronized list.
 */
package invoke.kitty.kritter.client.model

import java.util.Collections

import net.minecraft.class_3300

interface PreparableModelLoadingPlugin<D> {
    suspend fun prepare(manager: class_3300): D

    fun ModelLoadingContext.onInitializePlugin(data: D)

    companion object Registry {
        internal val PREPARABLE_PLUGINS: MutableList<PreparableModelLoadingPlugin<*>> = Collections.synchronizedList(mutableListOf<PreparableModelLoadingPlugin<*>>())

        fun <D> register(plugin: PreparableModelLoadingPlugin<D>) {
            PREPARABLE_PLUGINS.add(plugin)
        }
    }
}
