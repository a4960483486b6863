/*
 * Static factory that returns a new SymbolDetailsViewModel for the given AppConfigRepo on each
 * call. The class keeps no state.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.symbol_details.SymbolDetailsViewModel;
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo;

public abstract class SymbolDetailsViewModelFactory implements ExtendedMarker {

    public static SymbolDetailsViewModel create(AppConfigRepo appConfigRepo) {
        return new SymbolDetailsViewModel(appConfigRepo);
    }
}
