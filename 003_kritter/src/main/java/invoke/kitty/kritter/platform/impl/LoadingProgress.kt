package invoke.kitty.kritter.platform.impl

/**
 * Creates a new progress meter to be used with [withProgressMeter].
 */
fun createProgressMeter(name: String, count: Int): ProgressMeter = ProgressMeter

/**
 * A helper function to create a progress meter and ensure it is finished.
 */
inline fun <R> withProgressMeter(name: String, count: Int, block: ProgressMeter.() -> R): R {
    // The name and count are ignored; every call returns the same ProgressMeter object.
    val pm = createProgressMeter(name, count)
    try {
        return block(pm)
    } finally {
        // This runs even if the block throws, so the meter is always finished.
        pm.finish()
    }
}

/**
 * A helper function to increment the progress meter. Does nothing here.
 */
fun ProgressMeter.inc() {}

/**
 * A helper function to finish the progress meter. Does nothing here.
 */
fun ProgressMeter.finish() {}

/**
 * A helper function to send a loading message. Does nothing here.
 */
fun sendMessage(message: String) {}
