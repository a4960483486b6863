package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * View, navigation-action and destination ids that the code reads instead of {@code R.id}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.id id of the same name, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class NavigationIds {

    private NavigationIds() {
    }
    public static final int endGuideline = R.id.endGuideline;
    public static final int labelText = R.id.labelText;
    public static final int startGuideline = R.id.startGuideline;
    public static final int statusText = R.id.statusText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int titleText = R.id.titleText;
    public static final int valueText = R.id.valueText;
    public static final int actionOpenNetPositionDetails = R.id.actionOpenNetPositionDetails;
    public static final int actionOpenOrderDetails = R.id.actionOpenOrderDetails;
    public static final int actionOpenPositionDetails = R.id.actionOpenPositionDetails;
    public static final int actionOpenStudiesList = R.id.actionOpenStudiesList;
    public static final int actionOpenOrderEditor = R.id.actionOpenOrderEditor;
    public static final int actionOpenChartTypeSelector = R.id.actionOpenChartTypeSelector;
    public static final int actionOpenChartPeriodSelector = R.id.actionOpenChartPeriodSelector;
    public static final int actionOpenClosePositionConfirmation = R.id.actionOpenClosePositionConfirmation;
    public static final int actionOpenCloseOrderConfirmation = R.id.actionOpenCloseOrderConfirmation;
    public static final int actionToAlerts = R.id.actionToAlerts;
    public static final int actionToDashboard = R.id.actionToDashboard;
    public static final int actionToOrders = R.id.actionToOrders;
    public static final int actionToPortfolio = R.id.actionToPortfolio;
    public static final int actionToWatchlist = R.id.actionToWatchlist;
    public static final int cardContent = R.id.cardContent;
    public static final int detailsChartHeader = R.id.detailsChartHeader;
    public static final int detailsProtection = R.id.detailsProtection;
    public static final int dynamicContentBlocks = R.id.dynamicContentBlocks;
    public static final int fragmentIndication = R.id.fragmentIndication;
    public static final int orderPrimaryButton = R.id.orderPrimaryButton;
    public static final int orderSecondaryButton = R.id.orderSecondaryButton;
    public static final int scrollView = R.id.scrollView;
    public static final int closeButton = R.id.closeButton;
    public static final int firstOrderView = R.id.firstOrderView;
    public static final int secondOrderView = R.id.secondOrderView;
}
