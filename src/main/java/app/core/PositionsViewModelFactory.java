/*
 * Static factory for the positions screen's view model; the class is abstract, so it is only used
 * through its static method.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsViewModel;
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo;

/**
 * Builds a PositionsViewModel from its dependencies, passed through in the same order.
 */
public abstract class PositionsViewModelFactory implements ExtendedMarker {
    public static PositionsViewModel create(PositionsRepo positions, CurrentAccountInteractor currAccount, Notifier notifier, Analytics analytics) {
        // Each call returns a new instance; nothing is cached between calls.
        return new PositionsViewModel(positions, currAccount, notifier, analytics);
    }
}
