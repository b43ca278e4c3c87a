package invoke.kitty.kritter.registry.creativeTab

import invoke.kitty.kritter.creativeTabs.CreativeTabContext
import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.builder.Builder
import invoke.kitty.kritter.utils.component.translatable
import invoke.kitty.kritter.utils.dsl.RegistriesDsl
import java.util.function.Supplier
import net.minecraft.class_1761
import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_7699

/**
 * This class represents a Builder for Creative Tabs.
 *
 * @property title The title of this creative tab. Defaults to the translatable key
 *   `itemGroup.<namespace>.<name>` when not set.
 * @property innerBuilder The builder of the [class_1761] used by this tab.
 */
@RegistriesDsl
public class CreativeTabBuilder(
    owner: Registrar<class_1761>,
    handler: Registrar.BuilderCallback<class_1761, class_1761>,
    row: class_1761.class_7915? = null,
    column: Int = -1,
) : Builder<class_1761, class_1761>(owner, handler) {
    @PublishedApi
    internal val innerBuilder: class_1761.class_7913

    public lateinit var title: class_2561

    init {
        // A missing row is handed to the vanilla builder as null.
        innerBuilder = class_1761.class_7913(row, column)
    }

    public fun defaultTitle() {
        // For namespace "foo" and name "bar" this yields the key "itemGroup.foo.bar".
        title = "itemGroup.${owner.namespace}.${name}".translatable()
    }

    public inline fun settings(settings: (class_1761.class_7913) -> Unit) {
        settings(innerBuilder)
    }

    public fun icon(icon: Supplier<class_1799>) {
        innerBuilder.method_47320(icon)
    }

    public fun displayItems(generator: CreativeTabContext.() -> Unit) {
        // Each generator call gets a new wrapper around that call's output and parameters.
        innerBuilder.method_47317 { parameters, output -> generator(ContextWrapper(output, parameters)) }
    }

    override fun createEntry(): class_1761 {
        // A title set anywhere in the builder block wins; otherwise the default key is derived
        // here, once the name is known.
        if (!this::title.isInitialized) defaultTitle()

        // The title is applied here, after any settings block has run, right before building.
        return innerBuilder.method_47321(title).method_47324()
    }

    private class ContextWrapper(
        private val output: class_1761.class_7704,
        override val parameters: class_1761.class_8128,
    ): CreativeTabContext {
        /**
         * Read from the parameters on every access, never cached.
         */
        override val enabledFeatures: class_7699
            get() = parameters.comp_1251()

        override fun method_45417(stack: class_1799, visibility: class_1761.class_7705) {
            output.method_45417(stack, visibility)
        }
    }
}
