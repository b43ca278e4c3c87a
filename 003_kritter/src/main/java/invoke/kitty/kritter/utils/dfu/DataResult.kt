package invoke.kitty.kritter.utils.dfu

import com.mojang.serialization.DataResult

/**
 * Returns the result, or throws the exception made from the error message.
 */
fun <T> DataResult<T>.throwOnFailure(exception: (String) -> Throwable): T =
    result().orElseThrow { exception(error().get().message()) }

fun <T> DataResult<T>.toKtResult(): Result<T> =
    result().map { Result.success(it) }.orElseGet { Result.failure(IllegalStateException(error().get().message())) }

fun <T> Result<T>.toDataResult(): DataResult<T> =
    fold({ DataResult.success(it) }, { DataResult.error { it.message ?: it.toString() } })
