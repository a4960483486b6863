/*
 * Wraps a Flow so that it drops consecutive items judged equivalent, using a key selector and an
 * equivalence check. Every entry point ends in createDistinctFlow. That function returns the input
 * unchanged when it already is a DistinctFlowImpl with the same two functions, compared by
 * reference.
 */
package app.core

import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.Flow

internal fun <T> Flow<T>.distinct(): Flow<T> =
        if (this is SubscriptionCountFlow) {
            this
        } else {
            createDistinctFlow(this, IDENTITY_SELECTOR, EQUALITY_CHECK)
        }

@Suppress("UNCHECKED_CAST")
internal fun <T> Flow<T>.distinctBy(areEquivalent: (T, T) -> Boolean): Flow<T> =
        createDistinctFlow(this, IDENTITY_SELECTOR, areEquivalent as (Any?, Any?) -> Boolean)

internal fun <T> Flow<T>.distinctByKey(getKey: (T) -> Any): Flow<T> =
        createDistinctFlow(this, getKey, EQUALITY_CHECK)

private fun <T> createDistinctFlow(
    flow: Flow<T>,
    getKey: (T) -> Any?,
    areEquivalent: (Any?, Any?) -> Boolean,
): Flow<T> {
    if (flow is DistinctFlowImpl<*> && flow.keySelector === getKey && flow.areEquivalent === areEquivalent) {
        return flow
    }
    // Can't reuse the existing flow, the deduplication specification varies
    return DistinctFlowImpl(flow, getKey, areEquivalent)
}

/**
 * These are stored once as values so the reference comparisons in createDistinctFlow can match on
 * repeated calls.
 */
private val IDENTITY_SELECTOR:(Any?) -> Any? = ::identity

private val EQUALITY_CHECK:(Any?, Any?) -> Boolean = ::areEqual

private fun identity(x: Any?): Any? = x

private fun areEqual(a: Any?, b: Any?): Boolean = a == b
