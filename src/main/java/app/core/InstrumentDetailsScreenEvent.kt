package app.core

/**
 * Event name: instrument_details_screen

 * @param instrument Instrument id
 */
class InstrumentDetailsScreenEvent(
    instrument: String
) : NamedParamsBase(
    name = "instrument_details_screen",
    params = arrayOf(
        "orientation" to "landscape",
        "instrument" to instrument
    )
)
