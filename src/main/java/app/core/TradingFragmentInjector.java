/*
 * Fills a TradingFragment's settings and app configuration repositories by writing its fields
 * directly, with one static setter per field.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.trading.TradingFragment;
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo;
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo;

/**
 * Sets the injected members of TradingFragment.
 */
public abstract class TradingFragmentInjector {
    public static void setSettingsRepo(TradingFragment instance, SettingsRepo settingsRepo) {
        instance.settingsRepo = settingsRepo;
    }

    /**
     * The parameter is an AppConfigRepo, but the field it fills is named appConfig.
     */
    public static void setAppConfigRepo(TradingFragment instance, AppConfigRepo appConfigRepo) {
        instance.appConfig = appConfigRepo;
    }
}
