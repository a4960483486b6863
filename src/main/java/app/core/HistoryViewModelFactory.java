/*
 * Static factory that builds a HistoryViewModel from the current-account interactor, the history
 * interactor, the notifier and the accounts repository, passing them to its constructor in that
 * order. It keeps no state, so each call returns a new view model.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor;
import com.fenvetro.aurora.mobile.android.interactors.history.HistoryInteractor;
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo;

public abstract class HistoryViewModelFactory implements ExtendedMarker {
  public static HistoryViewModel create(CurrentAccountInteractor currentAccountInteractor, HistoryInteractor historyInteractor, Notifier notifier, AccountsRepo accountsRepository) {
    return new HistoryViewModel(currentAccountInteractor, historyInteractor, notifier, accountsRepository);
  }
}
