/*
 * Static factory that builds a SearchViewModel from its five dependencies, passed straight to the
 * constructor in the same order; nothing is cached, so each call returns a new instance.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.RecentSearchesInteractor;
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.repos.favourites.FavouritesRepo;
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo;

public abstract class SearchViewModelFactory implements ExtendedMarker {

    public static SearchViewModel create(InstrumentRepo instrumentRepo, RecentSearchesInteractor recentSearchesInteractor, FavouritesRepo favouritesRepo, Analytics analytics, Notifier notifier) {
        return new SearchViewModel(instrumentRepo, recentSearchesInteractor, favouritesRepo, analytics, notifier);
    }
}
