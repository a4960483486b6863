package com.fenvetro.aurora.mobile.core.exceptions

import com.fenvetro.pipestone.api.util.StringListTO

/**
 * An error answered by the server: its error code (for example `error_session_expired`), message,
 * type and parameters (made from the response's ErrorTO by toApiException).
 */
class ApiException(
    val errorCode: String,
    message: String?,
    val type: Type = Type.UNKNOWN,
    val params: StringListTO? = null,
) : Exception(message) {

    enum class Type { ERROR, WARNING, INFO, UNKNOWN }
}
