package app.core

/**
 * Keys and values attached to the error reports that follow (the crash reporter's custom keys),
 * handed to the reporter as one report named "custom_keys" carrying them as extras.
 */
fun ErrorReporter.setCustomKeys(vararg keys: Pair<String, String>) =
    report("custom_keys", 0, null, null, mapOf(*keys))

/**
 * An event (with its values) logged ahead of later error reports, as one report named "event".
 */
fun ErrorReporter.logEvent(vararg values: Pair<String, String>) =
    report("event", 0, null, null, mapOf(*values))
