/*
 * Defines a contract for submitting an order editor request and receiving its outcome as an
 * observable stream of results. Each result is one of three variants: still pending, failed with a
 * displayable message, or dismissed.
 */
package app.core

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import io.reactivex.Observable

interface OrderEditorResolver {
    sealed class OrderEditorResult {
        object Pending : OrderEditorResult()
        data class Failure(val message: StringContainer) : OrderEditorResult()
        object Dismissed : OrderEditorResult()
    }

    /**
     * Callers subscribe to the returned Observable to receive OrderEditorResult values for this
     * request.
     */
    fun submit(
        request: OrderEditorRequest
    ): Observable<OrderEditorResult>
}
