package app.core;

import com.fenvetro.aurora.mobile.android.presentation.positions.position_details.PositionDetailsViewModel;
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo;

/**
 * Builds a PositionDetailsViewModel from its dependencies, passed through in the same order.
 */
public abstract class PositionDetailsViewModelFactory implements ExtendedMarker {
    public static PositionDetailsViewModel create(PositionsRepo positionsRepo) {
        return new PositionDetailsViewModel(positionsRepo);
    }
}
