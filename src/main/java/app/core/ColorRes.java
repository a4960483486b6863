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

    public static final int checkedThumb = R.color.checkedThumb;
    public static final int checkedTrack = R.color.checkedTrack;
    public static final int groupTitle = R.color.groupTitle;
    public static final int itemSubtitle = R.color.itemSubtitle;
    public static final int settingsValue = R.color.settingsValue;
    public static final int uncheckedThumb = R.color.uncheckedThumb;
    public static final int uncheckedTrack = R.color.uncheckedTrack;

    private ColorRes() {
    }

    public static final int coral = R.color.coral;
    public static final int screen_background_white = R.color.screen_background_white;

    public static final int black20 = R.color.black20;
    public static final int dx_background = R.color.dx_background;
    public static final int dx_divider_gray = R.color.dx_divider_gray;
    public static final int background = R.color.background;
    public static final int negativeBackground = R.color.negativeBackground;
    public static final int buttonContent = R.color.buttonContent;
    public static final int gradientStart = R.color.gradientStart;
    public static final int gradientEnd = R.color.gradientEnd;
    public static final int disabledGradient = R.color.disabledGradient;
    public static final int disabledContent = R.color.disabledContent;
}
