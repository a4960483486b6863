package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * String resource ids that the code reads instead of {@code R.string}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.string id of the same name, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class StringResources {
    public static final int noMatches = R.string.noMatches;
    public static final int recent_searches_title = R.string.recent_searches_title;
    public static final int search_placeholder = R.string.search_placeholder;
    public static final int no_metric_label = R.string.no_metric_label;
    public static final int no_metric_value = R.string.no_metric_value;
    public static final int metric_equity_label = R.string.metric_equity_label;
    public static final int metric_balance_label = R.string.metric_balance_label;
    public static final int availableFunds = R.string.availableFunds;
    public static final int allocatedFunds = R.string.allocatedFunds;
    public static final int balance = R.string.balance;
    public static final int cancelOrderTitle = R.string.cancelOrderTitle;
    public static final int cashBalance = R.string.cashBalance;
    public static final int availableFundsLabel = R.string.availableFundsLabel;
    public static final int balanceDetailsLabel = R.string.balanceDetailsLabel;
    public static final int balanceLabel = R.string.balanceLabel;
    public static final int attempts_left = R.string.attempts_left;
    public static final int biometricKeyDescription = R.string.biometricKeyDescription;
    public static final int biometricTipConfirm = R.string.biometricTipConfirm;
    public static final int biometricTipTitle = R.string.biometricTipTitle;
    public static final int chainIdLabel = R.string.chainIdLabel;
    public static final int chart_bar_type_title = R.string.chart_bar_type_title;
    public static final int chart_bottom_sheet_candle_type_title = R.string.chart_bottom_sheet_candle_type_title;
    public static final int chart_bottom_sheet_period_title = R.string.chart_bottom_sheet_period_title;
    public static final int chart_candle_type_title = R.string.chart_candle_type_title;
    public static final int chart_indicator_line_major_title = R.string.chart_indicator_line_major_title;
    public static final int chart_period_day_1 = R.string.chart_period_day_1;
    public static final int chart_period_hour_1 = R.string.chart_period_hour_1;
    public static final int chart_period_hour_4 = R.string.chart_period_hour_4;
    public static final int chart_period_minute_1 = R.string.chart_period_minute_1;
    public static final int chart_period_minute_15 = R.string.chart_period_minute_15;
    public static final int chart_period_minute_30 = R.string.chart_period_minute_30;
    public static final int chart_period_minute_5 = R.string.chart_period_minute_5;
    public static final int chart_period_month_1 = R.string.chart_period_month_1;
    public static final int chart_period_week_1 = R.string.chart_period_week_1;
    public static final int connectionStateDescription = R.string.connectionStateDescription;
    public static final int emptyNameError = R.string.emptyNameError;
    public static final int forgot_passcode = R.string.forgot_passcode;
    public static final int invalidAddressError = R.string.invalidAddressError;
    public static final int invalidUrlError = R.string.invalidUrlError;
    public static final int no_attempts_left = R.string.no_attempts_left;
    public static final int notificationPermissionRationalePrimaryButton = R.string.notificationPermissionRationalePrimaryButton;
    public static final int notificationPermissionRationaleSecondaryButton = R.string.notificationPermissionRationaleSecondaryButton;
    public static final int notificationPermissionRationaleText = R.string.notificationPermissionRationaleText;
    public static final int notificationPermissionRationaleTitle = R.string.notificationPermissionRationaleTitle;
    public static final int orderTextSeparator = R.string.orderTextSeparator;
    public static final int orderTypeLimit = R.string.orderTypeLimit;
    public static final int orderTypeMarket = R.string.orderTypeMarket;
    public static final int orderTypeStop = R.string.orderTypeStop;
    public static final int passcode_title = R.string.passcode_title;
    public static final int passcodeConfirmTitle = R.string.passcodeConfirmTitle;
    public static final int passcodeCreateTitle = R.string.passcodeCreateTitle;
    public static final int passcodeMismatchError = R.string.passcodeMismatchError;
    public static final int passcodeTipConfirm = R.string.passcodeTipConfirm;
    public static final int passcodeTipTitle = R.string.passcodeTipTitle;
    public static final int tipDismiss = R.string.tipDismiss;
    public static final int tipMessage = R.string.tipMessage;


    public static final int accountHeader = R.string.accountHeader;
    public static final int additionalAccountItem = R.string.additionalAccountItem;
    public static final int logout = R.string.logout;
    public static final int oneClickTradingDescription = R.string.oneClickTradingDescription;
    public static final int resetPasscode = R.string.resetPasscode;
    public static final int securityHeader = R.string.securityHeader;
    public static final int settings_title = R.string.settings_title;
    public static final int theme = R.string.theme;
    public static final int themeDark = R.string.themeDark;
    public static final int themeLight = R.string.themeLight;
    public static final int themeSystem = R.string.themeSystem;
    public static final int tradingHeader = R.string.tradingHeader;
    public static final int tradingMode = R.string.tradingMode;
    public static final int useFingerprint = R.string.useFingerprint;
    public static final int usePasscode = R.string.usePasscode;

    public static final int d8 = R.string.d8;
    public static final int e8 = R.string.e8;
    public static final int f8 = R.string.f8;
    public static final int u0 = R.string.u0;

    public static final int accountLabel = R.string.accountLabel;
    public static final int periodLabel = R.string.periodLabel;
    public static final int generateButton = R.string.generateButton;
    public static final int accountValue = R.string.accountValue;
    public static final int statementLoading = R.string.statementLoading;
    public static final int accountSelectorTitle = R.string.accountSelectorTitle;
    public static final int periodSelectorTitle = R.string.periodSelectorTitle;
    public static final int datePickerOk = R.string.datePickerOk;
    public static final int startDate = R.string.startDate;
    public static final int endDate = R.string.endDate;
    public static final int periodToday = R.string.periodToday;
    public static final int periodLastWeek = R.string.periodLastWeek;
    public static final int periodLastMonth = R.string.periodLastMonth;
    public static final int periodCustom = R.string.periodCustom;
    private StringResources() {
    }

    public static final int STR_COMMON_UNKNOWN = R.string.STR_COMMON_UNKNOWN;
    public static final int STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_AMOUNT_CURRENCY = R.string.STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_AMOUNT_CURRENCY;
    public static final int STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_AMOUNT_PERCENT = R.string.STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_AMOUNT_PERCENT;
    public static final int STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_DRAWDOWN = R.string.STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_DRAWDOWN;
    public static final int STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_DRAWDOWN_TEXT = R.string.STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_DRAWDOWN_TEXT;
    public static final int STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_PHASE_COMPLETED = R.string.STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_PHASE_COMPLETED;
    public static final int STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_PHASE_COMPLETED_TEXT = R.string.STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_PHASE_COMPLETED_TEXT;
    public static final int balance_title = R.string.balance_title;
    public static final int cash_account = R.string.cash_account;
    public static final int equity_title = R.string.equity_title;
    public static final int loadingMessage = R.string.loadingMessage;
    public static final int marginCallLiquidationComplete = R.string.marginCallLiquidationComplete;
    public static final int marginCallLiquidationInProgress = R.string.marginCallLiquidationInProgress;
    public static final int marginCallRiskLevel1 = R.string.marginCallRiskLevel1;
    public static final int marginCallRiskLevel2 = R.string.marginCallRiskLevel2;
    public static final int marginCallRiskLevelText = R.string.marginCallRiskLevelText;
    public static final int marginCallTitle = R.string.marginCallTitle;
    public static final int newLine = R.string.newLine;
    public static final int noConnectionMessage = R.string.noConnectionMessage;
    public static final int orderPartiallyFilledText = R.string.orderPartiallyFilledText;
    public static final int orderPartiallyFilledTitle = R.string.orderPartiallyFilledTitle;
    public static final int orderSideBuy = R.string.orderSideBuy;
    public static final int orderSideSell = R.string.orderSideSell;
    public static final int passcodeCurrentError = R.string.passcodeCurrentError;
    public static final int passcodeCurrentTitle = R.string.passcodeCurrentTitle;
    public static final int passcodeNewTitle = R.string.passcodeNewTitle;
    public static final int passcodeValidationError = R.string.passcodeValidationError;
    public static final int passcodeValidationTitle = R.string.passcodeValidationTitle;
    public static final int positionCodeLabel = R.string.positionCodeLabel;
    public static final int primaryLabel = R.string.primaryLabel;
    public static final int secondaryLabel = R.string.secondaryLabel;
    public static final int sellOrderDetails = R.string.sellOrderDetails;
    public static final int sellOrderHint = R.string.sellOrderHint;

    public static final int margin_account = R.string.margin_account;
    public static final int mobileapp_price_source_demo = R.string.mobileapp_price_source_demo;
    public static final int mobileapp_price_source_live = R.string.mobileapp_price_source_live;
    public static final int passcodeTitle = R.string.passcode_title;
    public static final int SignUpEmailTitle = R.string.SignUpEmailTitle;
    public static final int HaveAccount = R.string.HaveAccount;
    public static final int feature_signup_no_link_signup_error = R.string.feature_signup_no_link_signup_error;

    public static final int noPdfViewer = R.string.noPdfViewer;
    public static final int reportDownloaded = R.string.reportDownloaded;
    public static final int account_statement_lost_error = R.string.account_statement_lost_error;
    public static final int chrome_activity_not_found_error = R.string.chrome_activity_not_found_error;
    public static final int generic_error = R.string.generic_error;
    public static final int io_error = R.string.io_error;
    public static final int login_blocked_error = R.string.login_blocked_error;
    public static final int login_delayed_error = R.string.login_delayed_error;
    public static final int login_no_active_accounts_error = R.string.login_no_active_accounts_error;
    public static final int menu_item_url_lost_error = R.string.menu_item_url_lost_error;
    public static final int no_biometric_hardware_error = R.string.no_biometric_hardware_error;
    public static final int no_connection_error = R.string.no_connection_error;
    public static final int notificationChannelDescription = R.string.notificationChannelDescription;
    public static final int notificationChannelName = R.string.notificationChannelName;
    public static final int profile_deletion_lost_error = R.string.profile_deletion_lost_error;
    public static final int select_account_lost_error = R.string.select_account_lost_error;
    public static final int session_expired_error = R.string.session_expired_error;
    public static final int system_down_error = R.string.system_down_error;
    public static final int toggle_favourites_lost_error = R.string.toggle_favourites_lost_error;
    public static final int cancelHint = R.string.cancelHint;
    public static final int requestLostError = R.string.requestLostError;
    public static final int typeTitle = R.string.typeTitle;
    public static final int groupTitle = R.string.groupTitle;
    public static final int bidTitle = R.string.bidTitle;
    public static final int askTitle = R.string.askTitle;
    public static final int marginTypeTitle = R.string.marginTypeTitle;
    public static final int leverageTitle = R.string.leverageTitle;
    public static final int rangeTitle = R.string.rangeTitle;
    public static final int rangeFormat = R.string.rangeFormat;
    public static final int highTitle = R.string.highTitle;
    public static final int volumeTitle = R.string.volumeTitle;
    public static final int tiersTitle = R.string.tiersTitle;
    public static final int marginFormat = R.string.marginFormat;
    public static final int tierFirst = R.string.tierFirst;
    public static final int tierLast = R.string.tierLast;
    public static final int tierBetween = R.string.tierBetween;
    public static final int cryptoGroup = R.string.cryptoGroup;
    public static final int sbGroup = R.string.sbGroup;
    public static final int cfdGroup = R.string.cfdGroup;
    public static final int trade_page_title = R.string.trade_page_title;
    public static final int closePositionError = R.string.close_position_error;
    public static final int emptyValue = R.string.empty_value;
    public static final int signZero = R.string.sign_zero;
    public static final int signPositive = R.string.sign_positive;
    public static final int signNegative = R.string.sign_negative;
    public static final int position_close_by_title = R.string.position_close_by_title;
    public static final int position_close_by_header = R.string.position_close_by_header;
}
