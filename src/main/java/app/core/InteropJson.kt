package app.core

import kotlinx.serialization.json.Json

/**
 * The JSON the app and the chart page exchange messages in; encoding a string gives a valid
 * JavaScript string literal.
 */
val InteropJson: Json = Json
