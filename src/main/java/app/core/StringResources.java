package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * String resource ids that the code reads instead of {@code R.string}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.string id of the same name, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class StringResources {

    public static final int connectionStateDescription = R.string.connectionStateDescription;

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

    private StringResources() {
    }
}
