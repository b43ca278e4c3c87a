package invoke.kitty.kritter.blockEntity

import net.minecraft.class_2586
import net.minecraft.class_2591

/**
 * A block that holds block entities of type [BE].
 */
interface BlockWithEntity<BE : class_2586> {
    fun getBlockEntityClass(): Class<BE>

    fun blockEntityType(): class_2591<BE>
}
