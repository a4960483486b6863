package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.google.common.base.Optional
import io.reactivex.Observable

/**
 * The signed-in client's selected account as it changes; absent while no account is the current
 * one.
 */
interface SelectedAccountModel {
    fun observeSelectedAccount(): Observable<Optional<AccountData>>
}
