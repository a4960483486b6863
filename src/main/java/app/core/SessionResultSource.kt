package app.core

/**
 * A feed with one fixed request: the request is sent as soon as a callback is set.
 */
class SessionResultSource(
    private val handle: DetailsFlow,
    private val initial: NodeHandle,
) : ResultSource {
    override fun setCallback(callback: ResultSource.ResultCallback) {
        handle.setCallback(callback)
        handle.publish(initial)
    }
}
