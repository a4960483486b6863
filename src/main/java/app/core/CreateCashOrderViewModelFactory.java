/*
 * Static creation point for the cash order ViewModel. Each call returns a new instance built with
 * the instrument repo, order entry repo and notifier it is given; nothing is cached between calls.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel;
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo;
import com.fenvetro.aurora.mobile.android.repos.orderentry.OrderEntryRepo;

/**
 * Builds a CreateCashOrderViewModel from its dependencies, passed through in the same order.
 */
public abstract class CreateCashOrderViewModelFactory implements ExtendedMarker {
    public static CreateCashOrderViewModel create(InstrumentRepo instrumentRepo, OrderEntryRepo orderEntryRepo, Notifier notifier) {
        return new CreateCashOrderViewModel(instrumentRepo, orderEntryRepo, notifier);
    }
}
