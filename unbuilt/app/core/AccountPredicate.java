/*
 * Filters AccountData objects by testing each one against the account statement view model's data,
 * handing the match to a shared account filter helper. The and, negate and or methods combine
 * predicates through default helpers from the j$ library.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel;
import com.fenvetro.aurora.mobile.android.presentation.account_statement.view.ContentDataKt$AccountSelectorBottomSheetLauncher$1$1$AccountFilter;
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class AccountPredicate implements Predicate {
    public final AccountStatementViewModel.Data data;

    public AccountPredicate(AccountStatementViewModel.Data data) {
        this.data = data;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Because of the cast, any element that is not AccountData throws ClassCastException
        // rather than testing false.
        return ContentDataKt$AccountSelectorBottomSheetLauncher$1$1$AccountFilter.matchesAccount(this.data, (AccountData) obj);
    }
}
