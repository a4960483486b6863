package app.core

/**
 * A feed with one fixed request: the request is sent as soon as a callback is set.
 */
class SessionResultSource<T>(
    private val handle: DetailsFlow<T>,
    private val initial: NodeHandle,
) : ResultSource<T> {
    override fun setCallback(callback: ResultSource.ResultCallback<T>) {
        handle.setCallback(callback)
        handle.publish(initial)
    }
}
