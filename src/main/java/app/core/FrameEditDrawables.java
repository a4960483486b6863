package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Drawables of FrameEditTextWithInfo that the code reads instead of {@code R.drawable}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res); the resources themselves
 * go into src/main/res.
 */
public final class FrameEditDrawables {

    private FrameEditDrawables() {
    }

    public static final int errorBackground = R.drawable.frame_edit_error_background;
    public static final int normalBackground = R.drawable.frame_edit_normal_background;
}
