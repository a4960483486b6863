package com.fenvetro.aurora.mobile.android.presentation.base.vm

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that passes every collected value to [reduce].
 */
class ReducingCollector<T>(private val reduce: suspend (T) -> Unit) : FlowCollector<T> {
    /**
     * Calls reduce inline, so the next value is not taken until reduce returns.
     */
    override suspend fun emit(value: T) {
        reduce(value)
    }
}
