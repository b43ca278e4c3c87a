/*
 * Wraps a class_1300 created from the factory and category, lets callers configure it through
 * settings, and builds the final entry from the key's id string when the Builder base calls
 * createEntry.
 */
package invoke.kitty.kritter.registry.entity

import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.builder.Builder
import invoke.kitty.kritter.utils.extensions.id

import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_1311

class EntityBuilder<E : class_1297>(
    owner: Registrar<class_1299<*>>,
    handler: Registrar.BuilderCallback<class_1299<*>, class_1299<E>>,
    category: class_1311,
    factory: class_1299.class_4049<E>,
) : Builder<class_1299<*>, class_1299<E>>(
    owner = owner,
    handler = handler
) {
    /**
     * Marked PublishedApi internal so the public inline settings function can reach it.
     */
    @PublishedApi internal val innerBuilder: class_1299.class_1300<E> = class_1299.class_1300.method_5903(factory, category)

    inline fun settings(action: class_1299.class_1300<E>.() -> Unit) =
        innerBuilder.action()

    override fun createEntry(): class_1299<E> =
        innerBuilder.method_5905(key.id.toString())
}
