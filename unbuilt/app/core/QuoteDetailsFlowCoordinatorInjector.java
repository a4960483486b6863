package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl;

/**
 * Sets the injected members of QuoteDetailsFlowCoordinatorImpl.
 */
public abstract class QuoteDetailsFlowCoordinatorInjector {
    public static void setApi(QuoteDetailsFlowCoordinatorImpl instance, Api api) {
        instance.apiFactory = api;
    }

    public static void setNotifier(QuoteDetailsFlowCoordinatorImpl instance, Notifier notifier) {
        instance.notifier = notifier;
    }

    public static void setAppConfigRepo(QuoteDetailsFlowCoordinatorImpl instance, AppConfigRepo appConfigRepo) {
        instance.appConfigRepo = appConfigRepo;
    }
}
