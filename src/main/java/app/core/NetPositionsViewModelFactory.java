/*
 * Builds a NetPositionsViewModel by passing the positions repo, the current account interactor,
 * the notifier and analytics straight to its constructor. Each call creates a new instance.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsViewModel;
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo;

public abstract class NetPositionsViewModelFactory implements ExtendedMarker {
    public static NetPositionsViewModel create(PositionsRepo positionsRepo, CurrentAccountInteractor getCurrentAccount, Notifier notifier, Analytics trackers) {
        return new NetPositionsViewModel(positionsRepo, getCurrentAccount, notifier, trackers);
    }
}
