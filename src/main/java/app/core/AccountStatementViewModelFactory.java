/*
 * Gives a static creation point for AccountStatementViewModel. Each call builds a new instance and
 * caches nothing, so a caller that wants one shared view model must keep it itself.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.AccountStatementInteractor;
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor;
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo;

/**
 * Builds a AccountStatementViewModel from its dependencies, passed through in the same order.
 */
public abstract class AccountStatementViewModelFactory implements ExtendedMarker {
    /**
     * The arguments are not checked here, so a null dependency reaches the
     * AccountStatementViewModel constructor unchanged.
     */
    public static AccountStatementViewModel create(CurrentAccountInteractor currentAccountInteractor, AccountsRepo accountsRepo, AccountStatementInteractor accountStatementInteractor, Notifier notifier) {
        return new AccountStatementViewModel(currentAccountInteractor, accountsRepo, accountStatementInteractor, notifier);
    }
}
