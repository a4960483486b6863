/*
 * Statement-specific lost-response error that passes its request and cause unchanged to
 * ResponseLostException.
 */
package com.fenvetro.aurora.mobile.android.interactors

import androidx.compose.runtime.internal.StabilityInferred
import com.fenvetro.aurora.mobile.pipes.errors.ResponseLostException

@StabilityInferred(parameters = 0)
class AccountStatementLostException(request: Any?, cause: Throwable?)
    : ResponseLostException(request, cause)
