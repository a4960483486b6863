/*
 * Converts a transport error record into an ApiException. It keeps the code, message and params as
 * they are and translates only the severity.
 */
package app.core

import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.api.util.ErrorTypeEnum

fun toApiException(error: ErrorTO): ApiException {
    // Each of the four listed severities maps to the type of the same name; any other value falls
    // to UNKNOWN instead of throwing.
    val type = when (error.errorType) {
        ErrorTypeEnum.ERROR -> ApiException.Type.ERROR
        ErrorTypeEnum.WARNING -> ApiException.Type.WARNING
        ErrorTypeEnum.INFO -> ApiException.Type.INFO
        ErrorTypeEnum.UNKNOWN -> ApiException.Type.UNKNOWN
        else -> ApiException.Type.UNKNOWN
    }
    return ApiException(error.errorCode, error.message, type, error.params)
}
