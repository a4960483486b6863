/*
 * Maps a server error code to a localized string resource. Any code not listed falls back to the
 * message the server itself supplied.
 */
package app.core;

import android.content.res.Resources;

import com.fenvetro.aurora.mobile.android.R;

import com.fenvetro.pipestone.api.util.ErrorTO;

/**
 * Localized text for a server error (ErrorTO) as the order screens show it (order editor, order
 * validation, position close-by).
 */
public abstract class OrderErrorMessageResolver {
    /**
     * Matching is exact and case-sensitive on the code string. A null code makes the string switch
     * throw NullPointerException, so callers must pass an error whose code is set.
     */
    public static String resolveMessage(Resources resources, ErrorTO errorTO) {
        String errorCode = errorTO.getErrorCode();
        switch (errorCode) {
            case "error_action_sign_up":
                return resources.getString(R.string.error_action_sign_up);
            case "error_system_is_down":
                return resources.getString(R.string.error_system_is_down);
            case "error_session_expired":
                return resources.getString(R.string.error_session_expired);
            case "error_select_account":
                return resources.getString(R.string.error_select_account);
            case "error_invalid_credentials":
                return resources.getString(R.string.error_invalid_credentials);
            case "error_action_send_email":
                return resources.getString(R.string.error_action_send_email);
            // An empty code gets the generic unexpected-response text instead of the server
            // message.
            case "":
                return resources.getString(R.string.error_unexpected_response);
            case "error_code_auth_require_steps":
                return resources.getString(R.string.error_code_auth_require_steps);
            // Each order-validation code has its own resource. A new server code needs both a case
            // here and a matching string resource, or it falls through to the default.
            case "error_order_validation_code_1000":
                return resources.getString(R.string.error_order_validation_code_1000);
            case "error_order_validation_code_1001":
                return resources.getString(R.string.error_order_validation_code_1001);
            case "error_order_validation_code_1002":
                return resources.getString(R.string.error_order_validation_code_1002);
            case "error_order_validation_code_1003":
                return resources.getString(R.string.error_order_validation_code_1003);
            case "error_order_validation_code_1004":
                return resources.getString(R.string.error_order_validation_code_1004);
            case "error_order_validation_code_1005":
                return resources.getString(R.string.error_order_validation_code_1005);
            case "error_order_validation_code_2000":
                return resources.getString(R.string.error_order_validation_code_2000);
            // Unlisted codes, for example error_order_validation_code_1006, return
            // errorTO.getMessage() unchanged, so its wording is whatever the server sent.
            default:
                return errorTO.getMessage();
        }
    }
}
