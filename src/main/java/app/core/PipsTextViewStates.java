package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * The PipsTextView drawable state attributes that the code reads instead of {@code R.attr}: a holder
 * joined to the app's R ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res).
 */
public final class PipsTextViewStates {

    private PipsTextViewStates() {
    }

    public static final int End = R.attr.state_end;
    public static final int Middle = R.attr.state_middle;
    public static final int Start = R.attr.state_start;
}
