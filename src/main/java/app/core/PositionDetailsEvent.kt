/*
 * Names a position details screen event that carries the instrument and code unchanged.
 */
package app.core

public class PositionDetailsEvent(
    instrument: String,
    code: String
): NamedParamsBase(
    name = "position_details_screen",
    "instrument" to instrument,
    "code" to code
)
