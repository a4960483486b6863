package app.core

/**
 * What a flow's indication screen shows while its content is not there: a message and whether a
 * progress bar spins.
 */
sealed class IndicationEvent(val indicationType: Indication) {

    data class Indication(val message: CharSequence, val showProgress: Boolean)

    /** Nothing is going on: no message, no progress. */
    object Idle : IndicationEvent(Indication("", false))

    /** The content is loading. */
    object Loading : IndicationEvent(Indication("", true))

    /** The indication a flow shows until its content comes: the content is loading. */
    object Default : IndicationEvent(Indication("", true))
}
