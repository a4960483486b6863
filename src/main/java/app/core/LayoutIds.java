package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Layout resource ids that the code reads instead of {@code R.layout}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.layout id (file resources take snake_case names: a field fooBar reads R.layout.foo_bar), one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int dialogBottomSelector = R.layout.dialog_bottom_selector;
    public static final int exDividends = R.layout.ex_dividends;
    public static final int optionItem = R.layout.option_item;
    public static final int fragmentBase = R.layout.fragment_base;
    public static final int cardContentView = R.layout.card_content_view;
    public static final int indicationView = R.layout.indication_view;
    public static final int content_block_text_veiw = R.layout.content_block_text_veiw;
    public static final int content_block_pips_text_veiw = R.layout.content_block_pips_text_veiw;
    // shellwatch
    public static final int toolbar_edit_watchlist_name = R.layout.toolbar_edit_watchlist_name;
}
