/*
 * Writes the notifier straight into the field of a ChartFragment, so code outside the fragment can
 * supply it.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartFragment;

/**
 * Sets the injected members of ChartFragment.
 */
public abstract class ChartFragmentInjector {
    public static void setNotifier(ChartFragment instance, Notifier notifier) {
        instance.notifier = notifier;
    }
}
