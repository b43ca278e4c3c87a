/*
 * A builder that collects block suppliers and an optional datatype, then builds a class_2591 in
 * createEntry. The block suppliers run only inside createEntry, so lookups are deferred until that
 * point. The factory passed to class_2591 also reads the builder's own registry entry lazily, from
 * result, each time a block entity is created.
 */
package invoke.kitty.kritter.registry.blockEntity

import com.mojang.datafixers.types.Type
import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.builder.Builder
import net.minecraft.class_2246
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2586
import net.minecraft.class_2591
import net.minecraft.class_2680
import net.minecraft.class_5321
import net.minecraft.class_7923

class BlockEntityBuilder<BE: class_2586>(
    owner: Registrar<class_2591<*>>,
    handler: Registrar.BuilderCallback<class_2591<*>, class_2591<BE>>,
    private val factory: (class_2591<BE>, class_2338, class_2680) -> BE
) : Builder<class_2591<*>, class_2591<BE>>(owner, handler) {
    /**
     * Storing suppliers rather than blocks defers each lookup to createEntry; being a set, the
     * same lambda instance added twice is kept once.
     */
    private val validBlocks: MutableSet<() -> class_2248> = mutableSetOf()
    var datatype: Type<*>? = null

    fun validBlock(blockSupplier: () -> class_2248) {
        validBlocks.add(blockSupplier)
    }

    /**
     * When the key has no registered block, the supplier yields class_2246.field_10124 instead.
     */
    fun validBlock(key: class_5321<class_2248>) = validBlock { class_7923.field_41175.method_31189(key).orElse(class_2246.field_10124) }

    fun validBlocks(vararg blocks: () -> class_2248) {
        validBlocks.addAll(blocks)
    }

    override fun copyFrom(other: Builder<class_2591<*>, in class_2591<BE>>) {
        // Besides the shared properties, only the valid blocks and the datatype are copied
        if (other is BlockEntityBuilder<*>) {
            validBlocks.addAll(other.validBlocks)
            // This overwrites the current datatype even when the other builder's value is null.
            datatype = other.datatype
        }
        super.copyFrom(other)
    }

    override fun createEntry(): class_2591<BE> {
        // Throws NullPointerException if result has not been set before createEntry is called.
        val entry = result!!
        // entry.get() runs inside the lambda, so each creation reads the registered type;
        // LinkedHashSet keeps the blocks in the order they were added.
        return class_2591<BE>(class_2591.class_5559 { pos, state -> factory(entry.get(), pos, state) }, validBlocks.mapTo(LinkedHashSet()) { it() }, datatype)
    }
}
