/*
 * Gathers R.string resource ids into named int constants, so the screens refer to their text by
 * these names and resolve it for the current locale through the platform's resource lookup.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * String resource ids that the code reads instead of {@code R.string}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.string id of the same name, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class StringRes {
    /**
     * Each value is a generated resource id, not text: pass it to getString or stringResource to
     * get the string. Ids are regenerated per build, so they should not be stored or sent
     * anywhere.
     */
    public static final int newsListTitle = R.string.newsListTitle;
    public static final int accountsInfo = R.string.accountsInfo;
    public static final int accountsWarning = R.string.accountsWarning;
    /**
     * CurrencyCaption and CurrencyTitle start with a capital letter, as their resources do;
     * renaming either means renaming the resource and every reader at the same time.
     */
    public static final int CurrencyCaption = R.string.CurrencyCaption;
    public static final int CurrencyTitle = R.string.CurrencyTitle;
    public static final int unknown = R.string.unknown;
    public static final int demo = R.string.demo;
    public static final int live = R.string.live;
    /**
     * Snake_case and camelCase names both keep the resource's exact spelling; a name absent from
     * src/main/res stops the compile instead of failing at run time.
     */
    public static final int add_server = R.string.add_server;
    public static final int api_version = R.string.api_version;
    public static final int apply = R.string.apply;
    public static final int balancer_address = R.string.balancer_address;
    public static final int connection_address = R.string.connection_address;
    public static final int fingerprintContentDescription = R.string.fingerprintContentDescription;
    public static final int promptNegativeButton = R.string.promptNegativeButton;
    public static final int promptSubtitle = R.string.promptSubtitle;
    public static final int promptTitle = R.string.promptTitle;
    public static final int save = R.string.save;
    public static final int select_server = R.string.select_server;
    public static final int server_name = R.string.server_name;

    public static final int cashLabel = R.string.cashLabel;
    public static final int closeDescription = R.string.closeDescription;
    public static final int errorButtonText = R.string.errorButtonText;
    public static final int marginLabel = R.string.marginLabel;
    public static final int sideNegative = R.string.sideNegative;
    public static final int sideNone = R.string.sideNone;
    public static final int sidePositive = R.string.sidePositive;
    public static final int stopLossLabel = R.string.stopLossLabel;
    public static final int takeProfitLabel = R.string.takeProfitLabel;
    public static final int unknownLabel = R.string.unknownLabel;
    public static final int order_entry_metric_buying_power_a = R.string.order_entry_metric_buying_power_a;
    public static final int order_entry_metric_buying_power_b = R.string.order_entry_metric_buying_power_b;
    public static final int order_entry_zero_value = R.string.order_entry_zero_value;
    public static final int quote_price_description = R.string.quote_price_description;
    public static final int sendOrderButton = R.string.sendOrderButton;
    public static final int spend_currency_label = R.string.spend_currency_label;
    public static final int receive_currency_label = R.string.receive_currency_label;
    public static final int available_amount = R.string.available_amount;
    public static final int order_panel_input_label_expiration = R.string.order_panel_input_label_expiration;
    public static final int buyButtonFormat = R.string.buyButtonFormat;
    public static final int createOrderTitle = R.string.createOrderTitle;
    public static final int expiration = R.string.expiration;
    public static final int limitOrderType = R.string.limitOrderType;
    public static final int marketPrice = R.string.marketPrice;
    /**
     * retry and errorButtonText are distinct ids, so text that should read the same on screen must
     * be edited in both resources.
     */
    public static final int retry = R.string.retry;
    public static final int sellButtonFormat = R.string.sellButtonFormat;
    public static final int sell_buy_switcher_left_option = R.string.sell_buy_switcher_left_option;
    public static final int sell_buy_switcher_right_option = R.string.sell_buy_switcher_right_option;
    public static final int stop_order_form_bottom_text = R.string.stop_order_form_bottom_text;
    public static final int order_type = R.string.order_type;
    /**
     * The discardPrompt ids, like the durationPicker ones, are independent resources; a
     * translation that lacks one of them shows the default-locale text for it.
     */
    public static final int discardPromptTitle = R.string.discardPromptTitle;
    public static final int discardPromptMessage = R.string.discardPromptMessage;
    public static final int discardPromptConfirm = R.string.discardPromptConfirm;
    public static final int discardPromptCancel = R.string.discardPromptCancel;
    public static final int durationPickerCancel = R.string.durationPickerCancel;
    public static final int durationPickerDone = R.string.durationPickerDone;
    public static final int durationPickerEdit = R.string.durationPickerEdit;
    public static final int durationPickerTitle = R.string.durationPickerTitle;
    public static final int limitOrderFormWarning = R.string.limitOrderFormWarning;
    public static final int marketOrderFormHelper = R.string.marketOrderFormHelper;
    public static final int modifyOrderToolbarTitle = R.string.modifyOrderToolbarTitle;
    public static final int stopOrderLimitTitle = R.string.stopOrderLimitTitle;

    public static final int datePickerTitle = R.string.datePickerTitle;
    public static final int datePickerConfirm = R.string.datePickerConfirm;
    /**
     * cancel is separate from durationPickerCancel and discardPromptCancel, so changing one of
     * these strings leaves the others as they are.
     */
    public static final int cancel = R.string.cancel;
    public static final int accountStatementTitle = R.string.accountStatementTitle;
    public static final int statementButtonLabel = R.string.statementButtonLabel;
    public static final int plZeroPrefix = R.string.plZeroPrefix;
    public static final int plPositivePrefix = R.string.plPositivePrefix;
    public static final int plNegativePrefix = R.string.plNegativePrefix;
    public static final int closeAllPositionsTitle = R.string.closeAllPositionsTitle;
    public static final int closeAllPositionsMessage = R.string.closeAllPositionsMessage;
    public static final int closeAllPositionsButton = R.string.closeAllPositionsButton;
    public static final int orderTypeAndExpiration = R.string.orderTypeAndExpiration;
    /**
     * The private constructor keeps the class from being instantiated. Static fields start in
     * textual order, but none reads another, so its place among them changes nothing.
     */
    private StringRes() {
    }
    public static final int tradesTab = R.string.tradesTab;
    public static final int ordersTab = R.string.ordersTab;
    public static final int ordersEmpty = R.string.ordersEmpty;
    public static final int tradesEmpty = R.string.tradesEmpty;
    public static final int emptyHistoryButton = R.string.emptyHistoryButton;
    public static final int noValue = R.string.noValue;
    public static final int openPrice = R.string.openPrice;
    public static final int closePrice = R.string.closePrice;
    public static final int profit = R.string.profit;
    /**
     * orderId and the tradeSide labels are separate from sideNegative, sideNone and sidePositive
     * above; a change to one set does not touch the other.
     */
    public static final int orderId = R.string.orderId;
    public static final int tradeSideBuy = R.string.tradeSideBuy;
    public static final int tradeSideSell = R.string.tradeSideSell;
    public static final int tradeSideOther = R.string.tradeSideOther;
    public static final int quantityUnit = R.string.quantityUnit;
    public static final int commissionLabel = R.string.commissionLabel;
    // home: the account switch confirmation
    public static final int switchAccountTitle = R.string.switchAccountTitle;
    /**
     * switchAccountMessage and switchAccountButton continue that group; like every field here they
     * are final, so an id cannot be swapped at run time.
     */
    public static final int switchAccountMessage = R.string.switchAccountMessage;
    public static final int switchAccountButton = R.string.switchAccountButton;
}
