package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * String resource ids that the code reads instead of {@code R.string}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.string id of the same name, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class StringRes {

    public static final int cashLabel = R.string.cashLabel;
    public static final int closeDescription = R.string.closeDescription;
    public static final int errorButtonText = R.string.errorButtonText;
    public static final int fingerprintContentDescription = R.string.fingerprintContentDescription;
    public static final int marginLabel = R.string.marginLabel;
    public static final int sideNegative = R.string.sideNegative;
    public static final int sideNone = R.string.sideNone;
    public static final int sidePositive = R.string.sidePositive;
    public static final int stopLossLabel = R.string.stopLossLabel;
    public static final int takeProfitLabel = R.string.takeProfitLabel;
    public static final int unknownLabel = R.string.unknownLabel;

    private StringRes() {
    }
}
