package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Layouts of the frame edit views that the code reads instead of {@code R.layout}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res); the resources themselves
 * go into src/main/res.
 */
public final class Layouts {

    private Layouts() {
    }

    public static final int frameEditTextWithInfo = R.layout.frame_edit_text_with_info;
    public static final int selectorView = R.layout.selector_view;
    public static final int content_three_blocks_view = R.layout.content_three_blocks_view;
}
