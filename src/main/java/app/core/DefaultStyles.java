package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Default style attributes and drawable states of the frame edit views that the code reads instead of {@code R.attr}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res); the resources themselves
 * go into src/main/res.
 */
public final class DefaultStyles {

    private DefaultStyles() {
    }

    public static final int frameEditTextWithInfoStyle = R.attr.frameEditTextWithInfoStyle;
    public static final int selectorViewStyle = R.attr.selectorViewStyle;
    public static final int stateError = R.attr.state_error;
}
