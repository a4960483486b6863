package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Colour resource ids that the code reads instead of {@code R.color}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.color id of the same name, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class AppColors {
    public static final int iconTint = R.color.iconTint;
    public static final int keyBackground = R.color.keyBackground;
    public static final int keyBorder = R.color.keyBorder;
    public static final int keyText = R.color.keyText;
    public static final int progressIndicator = R.color.progressIndicator;
    public static final int selectedBackground = R.color.selectedBackground;
    public static final int selectedBorder = R.color.selectedBorder;
    public static final int unselectedBackground = R.color.unselectedBackground;
    public static final int unselectedBorder = R.color.unselectedBorder;

    private AppColors() {
    }
}
