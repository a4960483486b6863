/*
 * Forwards a value downstream only when it is a Resource.Success; failed casts yield null, so
 * non-Resource values are dropped.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import common.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class UserAgreementFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as? Resource) is Resource.Success) {
            downstream.emit(value)
        }
    }
}
