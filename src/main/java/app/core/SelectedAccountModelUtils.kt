package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData

object SelectedAccountModelUtils {
    /** The selected account each time it changes, skipping the times none is selected. */
    fun accountUpdates(model: SelectedAccountModel): Observable<AccountData> =
        model.observeSelectedAccount().filter { it.isPresent }.map { it.get() }
}
