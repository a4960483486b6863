/*
 * Subtype of ResponseLostException that passes its request and cause straight to the parent.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu

import com.fenvetro.aurora.mobile.pipes.errors.ResponseLostException

class MenuItemUrlLostException(request: Any?, cause: Throwable?) :
    ResponseLostException(request, cause)
