package app.core;

import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel;
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo;

/**
 * Builds a CashBalancesViewModel from its dependencies, passed through in the same order.
 */
public abstract class CashBalancesViewModelFactory implements ExtendedMarker {
    public static CashBalancesViewModel create(AccountsRepo accountsRepo) {
        return new CashBalancesViewModel(accountsRepo);
    }
}
