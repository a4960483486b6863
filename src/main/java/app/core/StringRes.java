package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * String resource ids that the code reads instead of {@code R.string}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.string id of the same name, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class StringRes {
    public static final int newsListTitle = R.string.newsListTitle;
    public static final int CurrencyCaption = R.string.CurrencyCaption;
    public static final int CurrencyTitle = R.string.CurrencyTitle;
    public static final int unknown = R.string.unknown;
    public static final int demo = R.string.demo;
    public static final int live = R.string.live;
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

    public static final int datePickerTitle = R.string.datePickerTitle;
    public static final int datePickerConfirm = R.string.datePickerConfirm;
    public static final int cancel = R.string.cancel;
    public static final int accountStatementTitle = R.string.accountStatementTitle;
    public static final int statementButtonLabel = R.string.statementButtonLabel;
    private StringRes() {
    }
}
