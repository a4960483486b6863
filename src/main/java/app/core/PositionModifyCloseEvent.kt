package app.core

/**
 * Closing the order modification screen for a selected position event
 */
class PositionModifyCloseEvent(
    instrument: String,
    code: String
) : AnalyticsEvent(
    ANALYTIC_ID,
    PairFactory.of(INSTRUMENT, instrument),
    PairFactory.of(CODE, code)
) {
    /**
     * The event id and parameter keys are sent as they are. Changing them splits the reported
     * analytics data.
     */
    private companion object {
        const val ANALYTIC_ID = "position_modify_screen_close"
        const val INSTRUMENT = "instrument"
        const val CODE = "code"
    }
}
