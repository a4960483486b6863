/*
 * Exception carrying a typed severity, an error code and its parameters, built either from fields
 * or from an ErrorTO.
 */
package com.fenvetro.aurora.mobile.pipes.errors

import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.api.util.ErrorTypeEnum

class PipeErrorException(
    val type: Type,
    val code: String,
    val params: List<String>,
    message: String
) : PipeException(message) {

    /**
     * Maps errorType through typeOf and copies code, params and message unchanged from the
     * transfer object.
     */
    @Suppress("ConvertSecondaryConstructorToPrimary")
    constructor(error: ErrorTO) : this(
        typeOf(error.errorType), error.errorCode,
        error.params, error.message
    )

    companion object {
        // Each named ErrorTypeEnum value maps to the Type of the same name, and the else branch
        // maps any other value to UNKNOWN.
        private fun typeOf(errorType: ErrorTypeEnum): Type = when (errorType) {
            ErrorTypeEnum.ERROR -> Type.ERROR
            ErrorTypeEnum.WARNING -> Type.WARNING
            ErrorTypeEnum.INFO -> Type.INFO
            ErrorTypeEnum.UNKNOWN -> Type.UNKNOWN
            else -> Type.UNKNOWN
        }
    }

    enum class Type {
        ERROR,
        WARNING,
        INFO,
        UNKNOWN
    }
}
