/*
 * Forwards each non-null feed value to its emitter as OrderSubmitSuccess. Opening and closing are
 * ignored, and an error calls a() without passing the error on.
 */
package app.core

import com.fenvetro.pipestone.api.util.ErrorTO
import app.core.OrderSubmitState.OrderSubmitSuccess

internal class FeedListener(
    private val emitter: vR0<OrderSubmitState?>
) : FeedEventSource {

    override fun onOpened(feed: Feed) {

    }

    override fun onChanged(feed: Feed?) {
        feed?.value?.let {
            emitter.b(OrderSubmitSuccess(it))
        }
    }

    override fun onClosed(feed: Feed) {

    }

    override fun onError(feed: Feed, error: ErrorTO) {
        emitter.a()
    }

}
