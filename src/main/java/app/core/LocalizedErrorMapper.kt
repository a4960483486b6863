/*
 * Turns a throwable into a display message and an optional detail, choosing a string resource by
 * the throwable's type. ApiException is passed on to mapApiException, which chooses by errorCode
 * instead. Every resource lookup goes through getLocalizedString, so all of them depend on the
 * Context given at construction.
 */
package app.core

import android.content.Context
import com.fenvetro.aurora.mobile.android.errors.BiometricException
import com.fenvetro.aurora.mobile.android.errors.NoBiometricHardwareException
import com.fenvetro.aurora.mobile.android.errors.NoConnectionException
import com.fenvetro.aurora.mobile.android.errors.SessionExpiredException
import com.fenvetro.aurora.mobile.android.interactors.AccountStatementLostException
import com.fenvetro.aurora.mobile.android.presentation.accounts.SelectAccountLostException
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.ToggleFavouritesLostException
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuItemUrlLostException
import com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionLostException
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.navigation.chrome.utils.error.NavigationChromeException

/**
 * The app's ErrorI18n: an error's localized message, with a detail for some API errors, from the
 * Context's strings.
 */
class LocalizedErrorMapper(val context: Context) : ErrorI18n {

    /**
     * Branches are tried top to bottom, so a subtype must appear before any supertype it extends
     * or it is never reached. Only ApiException can produce a detail; every other branch returns
     * null as the second value. Unmatched throwables show their own message, or the generic error
     * string when that is null. BiometricException shows its raw message, and the !! throws if
     * that message is null. The attributes map is not read here.
     */
    override fun mapError(e: Throwable, attributes: Map<String, String>): Pair<String, String?> = when (e) {
        is AccountStatementLostException -> PairFactory.of(getLocalizedString(StringResources.account_statement_lost_error), null)
        is ProfileDeletionLostException -> PairFactory.of(getLocalizedString(StringResources.profile_deletion_lost_error), null)
        is MenuItemUrlLostException -> PairFactory.of(getLocalizedString(StringResources.menu_item_url_lost_error), null)
        is ToggleFavouritesLostException -> PairFactory.of(getLocalizedString(StringResources.toggle_favourites_lost_error), null)
        is SelectAccountLostException -> PairFactory.of(getLocalizedString(StringResources.select_account_lost_error), null)
        is ApiException -> mapApiException(e)
        is IOException -> PairFactory.of(getLocalizedString(StringResources.io_error), null)
        is NoConnectionException -> PairFactory.of(getLocalizedString(StringResources.no_connection_error), null)
        is SessionExpiredException -> PairFactory.of(getLocalizedString(StringResources.session_expired_error), null)
        is NoBiometricHardwareException -> PairFactory.of(getLocalizedString(StringResources.no_biometric_hardware_error), null)
        is BiometricException -> PairFactory.of(e.message!!, null)
        is NavigationChromeException -> when (e) {
            is NavigationChromeException.ChromeActivityNotFoundException -> {
                // The only navigation case shown is a missing Chrome activity, mapped to its own
                // string with no detail.
                PairFactory.of(getLocalizedString(StringResources.chrome_activity_not_found_error), null)
            }
        }
        else -> PairFactory.of(e.message ?: getLocalizedString(StringResources.generic_error), null)
    }

    fun mapApiException(exception: ApiException): Pair<String, String?> {
        // Four codes return the exception's localizedMessage as the detail. For example,
        // "error_system_is_down" gives (system-down text, localizedMessage). Session expiry gives
        // no detail. An unknown code shows the exception message, or the raw errorCode string when
        // the message is null.
        return when (exception.errorCode) {
            "error_login_authentication_delayed" -> PairFactory.of(getLocalizedString(StringResources.login_delayed_error), exception.localizedMessage)
            "error_system_is_down" -> PairFactory.of(getLocalizedString(StringResources.system_down_error), exception.localizedMessage)
            "error_login_blocked_too_many_auth_attempts" -> PairFactory.of(getLocalizedString(StringResources.login_blocked_error), exception.localizedMessage)
            "error_session_expired" -> PairFactory.of(getLocalizedString(StringResources.session_expired_error), null)
            "error_login_no_active_accounts" -> PairFactory.of(getLocalizedString(StringResources.login_no_active_accounts_error), exception.localizedMessage)
            else -> PairFactory.of(exception.message ?: exception.errorCode, null)
        }
    }

    fun getLocalizedString(resourceId: Int): String {
        // Context.getString throws Resources.NotFoundException for an id that does not exist.
        return context.getString(resourceId)
    }
}
