/*
 * Request failure built either from explicit, all-defaulted parts or from an ErrorTO. An ErrorTO
 * supplies the message and errorCode but no cause.
 */
package com.fenvetro.dxmarket.client.util

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.pipestone.api.util.ErrorTO

open class RequestException : DxException {

    constructor(msg: StringContainer = StringContainer(""), code: String = "", cause: Throwable? = null)
            : super(msg, code, cause)

    constructor(error: ErrorTO) : this(StringContainer(error.message), error.errorCode)
}
