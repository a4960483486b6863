/*
 * Creates a new AccountToolbarViewModel on every call of its one static method. It caches nothing
 * and does not null-check the current-account interactor, analytics or accounts repo it hands
 * over.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor;
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel;
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo;

/**
 * Builds a AccountToolbarViewModel from its dependencies, passed through in the same order.
 */
public abstract class AccountToolbarViewModelFactory implements ExtendedMarker {
    public static AccountToolbarViewModel create(CurrentAccountInteractor currAccount, Analytics analytics, AccountsRepo accountsRepo) {
        return new AccountToolbarViewModel(currAccount, analytics, accountsRepo);
    }
}
