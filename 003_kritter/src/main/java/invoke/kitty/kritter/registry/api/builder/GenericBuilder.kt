package invoke.kitty.kritter.registry.api.builder

import invoke.kitty.kritter.registry.api.Registrar

/**
 * A [Builder] whose entries come straight from [factory].
 */
public class GenericBuilder<T : Any, V : T>(
    owner: Registrar<T>,
    handler: Registrar.BuilderCallback<T, V>,
    private val factory: () -> V,
) : Builder<T, V>(owner, handler) {
    override fun createEntry(): V = factory()
}
