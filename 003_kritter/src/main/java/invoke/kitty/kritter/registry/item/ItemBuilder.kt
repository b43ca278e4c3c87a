/*
 * Collects property setup for one item and turns it into the entry at build time. properties calls
 * pile up into one lambda, and copyFrom adds another ItemBuilder's setup after this one's.
 * createEntry runs the combined lambda on a fresh class_1792.class_1793 and passes it to the
 * factory.
 */
package invoke.kitty.kritter.registry.item

import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.builder.Builder
import net.minecraft.class_1792

public class ItemBuilder<I: class_1792>(
    owner: Registrar<class_1792>,
    handler: Registrar.BuilderCallback<class_1792, @UnsafeVariance I>,
    private val factory: (class_1792.class_1793) -> I
) : Builder<class_1792, I>(owner, handler) {
    /**
     * While null, createEntry passes default properties to the factory unchanged.
     */
    private var _properties: (class_1792.class_1793.() -> Unit)? = null

    // Chains the new configuration after any previously set one
    public fun properties(builder: class_1792.class_1793.() -> Unit) {
        val prev = _properties
        // For example, properties(a) then properties(b) gives a lambda that runs a and then b on
        // the same object.
        if (prev == null) _properties = builder
        else _properties = {
            prev()
            builder()
        }
    }

    override fun copyFrom(other: Builder<class_1792, in I>) {
        (other as? ItemBuilder<*>)?._properties?.let {
            properties(it)
        }
        super.copyFrom(other)
    }

    override fun createEntry(): I {
        val properties = class_1792.class_1793()
        _properties?.invoke(properties)
        return this.factory(properties)
    }
}
