package invoke.kitty.kritter.registry.block

import invoke.kitty.kritter.utils.UnsafeOnServer

import net.minecraft.class_1921

/**
 * A render type for blocks to configure their renders
 * @see [BlockBuilder.renderType]
 */
public enum class BlockRenderType {
	/**
	 * Renders the block without transparency
	 */
	SOLID,
	
	/**
	 * Renders any non-transparent pixel in the block
	 * without transparency, otherwise renders the block
	 * transparently
	 */
	CUTOUT,
	
	/**
	 * [CUTOUT], but lowers graphical artefacts from mip maps
	 */
	CUTOUT_MIPPED,
	
	/**
	 * Renders transparent elements in the block transparently
	 */
	TRANSLUCENT,
	
	/**
	 * Only used for [net.minecraft.world.level.block.TripWireBlock]
	 */
	TRIPWIRE;
	
	/**
	 * The renderType setter calls this only on the client and outside data generation.
	 */
	@UnsafeOnServer
	internal fun toRenderType(): class_1921 {
		// The when is exhaustive, so a new constant will not compile until it is mapped here.
		return when (this) {
			SOLID -> class_1921.method_23577()
			CUTOUT -> class_1921.method_23581()
			CUTOUT_MIPPED -> class_1921.method_23579()
			TRANSLUCENT -> class_1921.method_23583()
			TRIPWIRE -> class_1921.method_29997()
		}
	}
}
