package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor;
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioViewModel;
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo;

/**
 * Builds a PortfolioViewModel from its dependencies, passed through in the same order.
 */
public abstract class PortfolioViewModelFactory implements ExtendedMarker {
    public static PortfolioViewModel create(PortfolioRepo portfolio, CurrentAccountInteractor currAccount, Analytics analytics) {
        return new PortfolioViewModel(portfolio, currAccount, analytics);
    }
}
