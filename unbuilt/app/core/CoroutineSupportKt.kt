package app.core

/** Returns the given completion unchanged. */
public fun asCompletion(completion: CoroutineCallback): CoroutineCallback = completion

/** Does nothing with the given frame. */
public fun probeFrame(frame: CoroutineCallback) {
}

/** Does nothing with the given frame. */
public fun releaseFrame(frame: CoroutineCallback) {
}
