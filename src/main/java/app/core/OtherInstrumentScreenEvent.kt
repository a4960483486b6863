package app.core

/**
 * Event name: instrument_details_screen, shown in portrait

 * @param instrument Instrument id
 */
class OtherInstrumentScreenEvent(
    instrument: String
) : NamedParamsBase(
    name = "instrument_details_screen",
    params = arrayOf(
        "orientation" to "portrait",
        "instrument" to instrument
    )
)
