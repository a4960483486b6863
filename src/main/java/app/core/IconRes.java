package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Drawable (icon) resource ids that the code reads instead of {@code R.drawable}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.drawable id (file resources take snake_case names: a field fooBar reads R.drawable.foo_bar), one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class IconRes {
    public static final int logo = R.drawable.logo;
    public static final int closeButton = R.drawable.ic_close;
    public static final int demoLogo = R.drawable.demo_logo;
    public static final int platform = R.drawable.platform;
    public static final int demoPlatform = R.drawable.demo_platform;
    public static final int balanceDetails = R.drawable.balance_details;
    public static final int badge_demo = R.drawable.badge_demo;
    public static final int badge_live = R.drawable.badge_live;
    public static final int ic_bar = R.drawable.ic_bar;
    public static final int ic_candle = R.drawable.ic_candle;
    public static final int ic_line = R.drawable.ic_line;
    public static final int notificationIcon = R.drawable.notification_icon;
    public static final int passcodeHeader = R.drawable.passcode_header;
    public static final int pushNotificationIcon = R.drawable.push_notification_icon;

    public static final int additionalAccountItem = R.drawable.ic_settings_profile_deletion;
    public static final int logout = R.drawable.ic_settings_logout;
    public static final int passcode = R.drawable.ic_settings_passcode;
    public static final int resetPasscode = R.drawable.ic_settings_reset_passcode;
    public static final int theme = R.drawable.ic_settings_theme;
    public static final int tradingMode = R.drawable.ic_settings_trading_mode;

    public static final int expandedIcon = R.drawable.ic_portfolio_expanded;
    public static final int collapsedIcon = R.drawable.ic_portfolio_collapsed;
    public static final int netModeIcon = R.drawable.ic_portfolio_net;
    public static final int singleModeIcon = R.drawable.ic_portfolio_single;
    public static final int sideBuy = R.drawable.ic_side_buy;
    public static final int sideSell = R.drawable.ic_side_sell;
    public static final int ocoGroup = R.drawable.ic_oco_group;
    public static final int singleOrder = R.drawable.ic_single_order;
    public static final int singleOrderNeutral = R.drawable.ic_single_order_neutral;
    private IconRes() {
    }
    public static final int splashLogo = R.drawable.splash_logo;
    public static final int icon_image_signup = R.drawable.icon_image_signup;
    public static final int listDivider = R.drawable.list_divider;
    public static final int studiesListDivider = R.drawable.list_divider;
    public static final int toolbar_icon_layers = R.drawable.toolbar_icon_layers;
    public static final int dxcharts = R.drawable.ic_dxcharts;
    public static final int tradingView = R.drawable.ic_trading_view;
    public static final int navigation_icon = R.drawable.ic_navigation_back;
    public static final int closeFallback = R.drawable.close_sheet;
    public static final int addStudyIcon = R.drawable.ic_add_study;
    public static final int settingsIcon = R.drawable.ic_study_settings;
    public static final int filter_enabled = R.drawable.filter_enabled;
    public static final int filter_disabled = R.drawable.filter_disabled;
    public static final int portfolio = R.drawable.ic_main_tab_portfolio;
}
