/*
 * Static factory that builds an AccountsViewModel from the accounts repo, current-account
 * interactor, analytics and notifier by passing them straight to its constructor.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor;
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo;

public abstract class AccountsViewModelFactory implements ExtendedMarker {

    /**
     * Each call constructs a fresh view model; nothing is cached or shared between calls.
     */
    public static AccountsViewModel create(AccountsRepo accountsRepo, CurrentAccountInteractor currentAccountInteractor,
                                              Analytics analytics, Notifier notifier) {
        return new AccountsViewModel(accountsRepo, currentAccountInteractor, analytics, notifier);
    }
}
