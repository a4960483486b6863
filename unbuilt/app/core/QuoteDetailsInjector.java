package app.core;

import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl;

/**
 * Assigns dependencies to QuoteDetailsFlowCoordinatorImpl fields directly.
 */
public abstract class QuoteDetailsInjector {

  public static void injectNavigator(
      QuoteDetailsFlowCoordinatorImpl instance, ApiFactory value) {
    // The ApiFactory goes to field x.
    instance.x = value;
  }

  public static void injectConfigRepo(
      QuoteDetailsFlowCoordinatorImpl instance, AppConfigRepo value) {
    // The config repository goes to field z.
    instance.z = value;
  }

  public static void injectNotifications(
      QuoteDetailsFlowCoordinatorImpl instance,
      com.fenvetro.aurora.mobile.android.presentation.notification.b value) {
    // The notification value goes to field y.
    instance.y = value;
  }
}
