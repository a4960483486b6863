package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Drawable resource ids that the code reads instead of {@code R.drawable}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.drawable id (file resources take snake_case names: a field fooBar reads R.drawable.foo_bar), one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class DrawableRes {
    public static final int currency_selector_icon = R.drawable.currency_selector_icon;
    public static final int splashImage = R.drawable.splash_image;
    public static final int closeSheet = R.drawable.close_sheet;

    private DrawableRes() {
    }
}
