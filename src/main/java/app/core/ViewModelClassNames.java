/*
 * Holds two static, non-final strings with fully qualified view model class names; other code can
 * reassign them at runtime.
 */
package app.core;

public abstract class ViewModelClassNames {
    public static String viewModelClassName = "com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel";

    public static String searchViewModelClassName = "com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel";
}
