package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * View ids of the frame edit views that the code reads instead of {@code R.id}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res); the resources themselves
 * go into src/main/res.
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int icon = R.id.icon;
    public static final int info = R.id.info;
    public static final int value = R.id.value;
}
