package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore

/**
 * Holds one AccountsStore store (from Koin) for as long as the screen's view model lives: initialised on
 * creation, disposed when cleared.
 */
class AccountsViewModel(val store: AccountsStore) : ViewModel() {

    init {
        store.init()
    }

    override fun onCleared() {
        store.dispose()
    }
}
