/*
 * Subtype of ResponseLostException that passes its request and cause unchanged to the superclass.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import com.fenvetro.aurora.mobile.pipes.errors.ResponseLostException

class ToggleFavouritesLostException(request: Any?, cause: Throwable?) :
    ResponseLostException(request, cause)
