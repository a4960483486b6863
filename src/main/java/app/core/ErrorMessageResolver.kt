/*
 * Turns an ErrorTO into text for the user by matching its errorCode against a fixed set of known
 * codes. Each known code maps to a localized string from the Resources passed to the constructor.
 * An empty code gives the default error string, and any code not in the list falls back to the
 * message carried by the error itself.
 */
package app.core

import android.content.res.Resources
import com.fenvetro.pipestone.api.util.ErrorTO

internal class ErrorMessageResolver(private val resources: Resources) : ErrorMessageProvider {

    /**
     * Matching is exact and case-sensitive: "error_session_expired" returns the
     * error_session_expired resource, but "ERROR_SESSION_EXPIRED" goes to the else branch and
     * returns error.message unchanged.
     */
    override fun getMessage(error: ErrorTO): String = when (error.errorCode) {
        "error_code_auth_require_steps" -> resources.getString(StringResources.error_code_auth_require_steps)
        "error_action_send_email" -> resources.getString(StringResources.error_action_send_email)
        "error_action_sign_up" -> resources.getString(StringResources.error_action_sign_up)
        "error_invalid_credentials" -> resources.getString(StringResources.error_invalid_credentials)
        "error_order_validation_code_1000" -> resources.getString(StringResources.error_order_validation_code_1000)
        "error_order_validation_code_1001" -> resources.getString(StringResources.error_order_validation_code_1001)
        "error_order_validation_code_1002" -> resources.getString(StringResources.error_order_validation_code_1002)
        "error_order_validation_code_1003" -> resources.getString(StringResources.error_order_validation_code_1003)
        "error_order_validation_code_1004" -> resources.getString(StringResources.error_order_validation_code_1004)
        "error_order_validation_code_1005" -> resources.getString(StringResources.error_order_validation_code_1005)
        "error_order_validation_code_2000" -> resources.getString(StringResources.error_order_validation_code_2000)
        "error_select_account" -> resources.getString(StringResources.error_select_account)
        "error_session_expired" -> resources.getString(StringResources.error_session_expired)
        "error_system_is_down" -> resources.getString(StringResources.error_system_is_down)
        "" -> resources.getString(StringResources.error_default)
        else -> error.message
    }
}
