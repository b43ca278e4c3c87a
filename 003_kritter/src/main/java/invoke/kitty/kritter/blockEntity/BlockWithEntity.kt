/*
 * Gives a block its block entity class and type; the BlockWithEntity function builds one from a
 * reified class and a type supplier.
 */
package invoke.kitty.kritter.blockEntity

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

import net.minecraft.class_2586
import net.minecraft.class_2591

/**
 * A block that holds block entities of type [BE].
 */
interface BlockWithEntity<BE : class_2586> {
    fun getBlockEntityClass(): Class<BE>

    fun blockEntityType(): class_2591<BE>
}

@Suppress("WRONG_INVOCATION_KIND")
@OptIn(ExperimentalContracts::class)
inline fun <reified BE: class_2586> BlockWithEntity(crossinline type: () -> class_2591<BE>): BlockWithEntity<BE> {
    // The supplier is only called later, each time blockEntityType runs, never during this call.
    contract { callsInPlace(type, InvocationKind.UNKNOWN) }

    return object: BlockWithEntity<BE> {
        override fun getBlockEntityClass() = BE::class.java
        /**
         * Not cached: each call asks the supplier again.
         */
        override fun blockEntityType() = type()
    }
}
