/*
 * Collects block settings in two stages, a supplier of the starting settings object and a chain of
 * configuration lambdas; createEntry builds the object, runs the chain on it and passes it to the
 * factory.
 */
package invoke.kitty.kritter.registry.block

import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.builder.Builder
import invoke.kitty.kritter.utils.dsl.RegistriesDsl

import net.minecraft.class_2248
import net.minecraft.class_4970

@RegistriesDsl
public class BlockBuilder<B : class_2248>(
	owner: Registrar<class_2248>,
	handler: Registrar.BuilderCallback<class_2248, B>,
	private val factory: (class_4970.class_2251) -> B
) : Builder<class_2248, B>(owner, handler) {
	private var _properties: (class_4970.class_2251.() -> Unit)? = null
	
	public var initialProperties: () -> class_4970.class_2251 = { class_4970.class_2251.method_9637() }
	
	public fun initialPropertiesFrom(source: () -> class_2248) {
		initialProperties = { class_4970.class_2251.method_9630(source()) }
	}
	
	public fun properties(builder: class_4970.class_2251.() -> Unit) {
		// Appends rather than replaces: after two calls the first lambda runs, then the second, on
		// the same object.
		_properties = _properties?.let { prev ->
			{
				prev()
				builder()
			}
		} ?: builder
	}
	
	override fun copyFrom(other: Builder<class_2248, in B>) {
		if (other is BlockBuilder<*>) {
			this.initialProperties = other.initialProperties
			// The other builder's chain runs after this builder's own.
			other._properties?.let(::properties)
		}
		
		super.copyFrom(other)
	}
	
	override fun createEntry(): B {
		val properties = initialProperties()
		_properties?.invoke(properties)
		
		return factory(properties)
	}
}
