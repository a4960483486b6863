/*
 * Exception for failed requests in which every parameter defaults to empty or null, so it can be
 * built with no arguments.
 */
package com.fenvetro.dxmarket.client.common.util

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.pipestone.api.util.ErrorTO

open class RequestException(
    msg: StringContainer = StringContainer(""),
    code: String = "",
    cause: Throwable? = null,
) : DxException(msg, code, cause) {

    /**
     * Takes the message and error code from an ErrorTO and leaves the cause null.
     */
    constructor(error: ErrorTO) : this(
        StringContainer(error.message),
        error.errorCode
    )

}
