package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Layout resource ids that the code reads instead of {@code R.layout}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.layout id (file resources take snake_case names: a field fooBar reads R.layout.foo_bar), one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class AppLayoutIds {

    private AppLayoutIds() {
    }

    public static final int preferenceWithInfoWidget = R.layout.preference_with_info_widget;
    public static final int tradeSummary = R.layout.trade_summary;
}
