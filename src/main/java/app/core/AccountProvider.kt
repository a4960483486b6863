package app.core

import io.reactivex.Observable

/**
 * Position actions of the selected account.
 */
interface AccountProvider {
    /** Closes the account's position [code] in [symbol]: InProgress, then Completed or Failed. */
    fun closePosition(symbol: String, code: String): Observable<CloseStatus.Result>
}
