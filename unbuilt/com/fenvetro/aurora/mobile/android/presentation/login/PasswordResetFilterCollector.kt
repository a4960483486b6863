/*
 * Wraps a downstream collector, forwarding only Resource.Success values and dropping all others.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import common.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class PasswordResetFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-Resource values cast to null and are dropped.
        val resource = value as? Resource
        if (resource is Resource.Success) {
            downstream.emit(value)
        }
    }
}
