package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import io.reactivex.Observable

/**
 * The order editor responses the feed gets from now on.
 */
fun Feed.asObservable(): Observable<OrderEditorResponse> =
    ObservableFactory2.fromFeed(this)
        .ofType(OrderSubmitState.OrderSubmitSuccess::class.java)
        .map { it.response as OrderEditorResponse }
