@file:JvmName("RegistrarKt")

package invoke.kitty.kritter.registry.api

import invoke.kitty.kritter.platform.impl.KritterHooks
import invoke.kitty.kritter.registry.impl.ImmediateRegistrarImpl
import invoke.kitty.kritter.utils.dsl.RegistriesDsl

import net.minecraft.class_2378
import net.minecraft.class_5321

/**
 * Creates a new [Registrar] for the specified [registry] in the given [namespace].
 * Use [Registrar.sibling] to create registrars for other registries with the same namespace.
 */
@RegistriesDsl
public fun <T : Any> Registrar(
    namespace: String,
    registry: class_5321<class_2378<T>>
): Registrar<T> = if (KritterHooks.isInitPhase) {
    // The phase is read once, when the registrar is created.
    ImmediateRegistrarImpl(namespace, registry, false)
} else {
    ImmediateRegistrarImpl(namespace, registry, false)
}
