package invoke.kitty.kritter.platform.impl

/**
 * A progress meter that can be incremented and finished.
 */
public object ProgressMeter
