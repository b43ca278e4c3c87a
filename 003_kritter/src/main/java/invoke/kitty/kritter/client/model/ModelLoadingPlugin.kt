/*
 * Defines plugins that configure a ModelLoadingContext through an extension callback, plus a
 * registry that collects them in a synchronized list.
 */
package invoke.kitty.kritter.client.model

import java.util.Collections

interface ModelLoadingPlugin {
    fun ModelLoadingContext.onInitializePlugin()

    companion object Registry {
        internal val DIRECT_PLUGINS: MutableList<ModelLoadingPlugin> = Collections.synchronizedList(mutableListOf<ModelLoadingPlugin>())

        fun register(plugin: ModelLoadingPlugin) {
            DIRECT_PLUGINS += plugin
        }
    }
}
