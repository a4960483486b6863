package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel;
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo;

/**
 * Builds a OrdersViewModel from its dependencies, passed through in the same order.
 */
public abstract class OrdersViewModelFactory implements ExtendedMarker {
    public static OrdersViewModel create(OrdersRepo orders, Notifier notifier, AnalyticsTracker analytics) {
        return new OrdersViewModel(orders, notifier, analytics);
    }
}
