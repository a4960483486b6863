package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Dimension resource ids that the code reads instead of {@code R.dimen}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.dimen id of the same name, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class DimenResources {

    private DimenResources() {
    }

    public static final int elevation = R.dimen.elevation;
    public static final int axisInset = R.dimen.axisInset;
    public static final int candleWidth = R.dimen.candleWidth;
    public static final int chartSize = R.dimen.chartSize;
    public static final int lastPriceCornerRadius = R.dimen.lastPriceCornerRadius;
    public static final int lastPriceDotSize = R.dimen.lastPriceDotSize;
    public static final int lastPriceTextPadding = R.dimen.lastPriceTextPadding;
    public static final int list_item_spacing = R.dimen.list_item_spacing;
    public static final int plotSpacing = R.dimen.plotSpacing;
}
