/*
 * Static setters that assign dependencies straight into a QuoteDetailsFlowCoordinatorImpl's
 * fields, one field per method. They must run after the coordinator is created and before it reads
 * those fields.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl;

public abstract class QuoteDetailsInjector {

  public static void injectNavigator(
      QuoteDetailsFlowCoordinatorImpl instance, ApiFactory value) {
    instance.apiFactory = value;
  }

  public static void injectConfigRepo(
      QuoteDetailsFlowCoordinatorImpl instance, AppConfigRepo value) {
    instance.appConfigRepo = value;
  }

  public static void injectNotifications(
      QuoteDetailsFlowCoordinatorImpl instance,
      Notifier value) {
    instance.notifier = value;
  }
}
