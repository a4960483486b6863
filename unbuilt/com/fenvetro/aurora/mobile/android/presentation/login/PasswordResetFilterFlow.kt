/*
 * Filters a Resource flow: each collection runs the source once, wrapping the caller's collector
 * so only Resource.Success items reach it.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import common.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PasswordResetFilterFlow(private val source: Flow<Resource>) : Flow<Resource> {
    override suspend fun collect(collector: FlowCollector<Resource>) {
        source.collect(PasswordResetFilterCollector(collector))
    }
}
