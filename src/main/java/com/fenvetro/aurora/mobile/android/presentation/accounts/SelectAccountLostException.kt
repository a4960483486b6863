/*
 * Marks a lost response to an account selection request, carrying the request and its cause.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts

import com.fenvetro.aurora.mobile.pipes.errors.ResponseLostException

class SelectAccountLostException(request: Any?, cause: Throwable?) : ResponseLostException(request, cause)
