/*
 * Builds a NetOrdersViewModel from an orders repository, a notifier and an analytics object,
 * passing each one straight to its constructor with no checks or caching.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel;
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo;

public abstract class NetOrdersViewModelFactory implements ExtendedMarker {
    public static final NetOrdersViewModel create(OrdersRepo ordersRepo, Notifier notifier, Analytics analytics) {
        return new NetOrdersViewModel(ordersRepo, notifier, analytics);
    }
}
