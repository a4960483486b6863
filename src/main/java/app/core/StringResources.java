package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * String resource ids that the code reads instead of {@code R.string}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.string id of the same name, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class StringResources {
    public static final int attempts_left = R.string.attempts_left;
    public static final int emptyNameError = R.string.emptyNameError;
    public static final int forgot_passcode = R.string.forgot_passcode;
    public static final int invalidAddressError = R.string.invalidAddressError;
    public static final int invalidUrlError = R.string.invalidUrlError;
    public static final int no_attempts_left = R.string.no_attempts_left;
    public static final int passcode_title = R.string.passcode_title;
    public static final int passcodeConfirmTitle = R.string.passcodeConfirmTitle;
    public static final int passcodeCreateTitle = R.string.passcodeCreateTitle;
    public static final int passcodeMismatchError = R.string.passcodeMismatchError;

    public static final int connectionStateDescription = R.string.connectionStateDescription;

    private StringResources() {
    }
}
