/*
 * Static factory that builds a ModifyCashOrderViewModel from the order-entry, orders and charts
 * repositories plus a notifier, in that order, and returns a new instance on each call. The class
 * is abstract and implements ExtendedMarker, but it holds no state.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel;
import com.fenvetro.aurora.mobile.android.repos.chart.ChartsRepo;
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo;
import com.fenvetro.aurora.mobile.android.repos.orderentry.OrderEntryRepo;

public abstract class ModifyCashOrderViewModelFactory implements ExtendedMarker {

    public static ModifyCashOrderViewModel create(OrderEntryRepo orderEntryRepo, OrdersRepo ordersRepo, ChartsRepo chartsRepo, Notifier notifier) {
        return new ModifyCashOrderViewModel(orderEntryRepo, ordersRepo, chartsRepo, notifier);
    }
}
