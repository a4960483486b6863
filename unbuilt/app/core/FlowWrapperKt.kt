/*
 * Wraps a UtcOffset in a new FlowWrapper on each call.
 */
package app.core

fun UtcOffset.wrap() = FlowWrapper(this)
