/*
 * Ties the accounts store's lifetime to this view model: it is initialized on construction and
 * disposed in onCleared.
 */
package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore

class AccountsViewModel(val store: AccountsStore) : ViewModel() {
    init {
        store.init()
    }

    override fun onCleared() {
        store.dispose()
    }
}
