package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

/**
 * What a position's order editor reads: its order editor feed (one per action and symbol), the
 * position it works on and that position's account.
 */
interface OrderEditorObservables {
    fun feed(name: String, symbol: String): Feed

    fun forPosition(accountId: Int, symbol: String, positionId: String): Observable<PositionData>

    fun forAccount(accountId: Int): Observable<AccountData>
}
