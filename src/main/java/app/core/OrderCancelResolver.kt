package app.core

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import io.reactivex.Observable

/**
 * Sends the cancel of one order and reports how the request goes.
 */
interface OrderCancelResolver {
    fun resolve(orderId: String): Observable<ResolveResult>

    sealed class ResolveResult {
        /** Nothing answered yet. */
        object Idle : ResolveResult()

        /** The server took the cancel without an error. */
        object Loading : ResolveResult()

        /** The request was lost or refused; message says why. */
        data class Failure(val message: StringContainer) : ResolveResult()
    }
}
