package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Colour resource ids that the code reads instead of {@code R.color}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.color id of the same name, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class ColorRes {
    public static final int toolbarSubtitle = R.color.toolbarSubtitle;


    public static final int metricLabel = R.color.metricLabel;
    public static final int metricValue = R.color.metricValue;

    private ColorRes() {
    }

    public static final int coral = R.color.coral;
    public static final int screen_background_white = R.color.screen_background_white;
}
