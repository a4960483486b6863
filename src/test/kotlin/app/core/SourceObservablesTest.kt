package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SourceObservablesTest {

    /** The pipe registry's state stream: values pass while subscribed; disposing ends the source's subscription. */
    @Test fun valuesPassUntilDisposedAndDisposalReachesTheSource() {
        var callback: ResultSource.ResultCallback<String>? = null
        var sourceDisposed = false
        val source = ResultSource<String> { cb ->
            callback = cb
            cb.onSubscribe { sourceDisposed = true }
        }
        val seen = mutableListOf<String>()
        val subscription = source.createObservable().subscribe { seen.add(it) }

        callback!!.onNext("connecting")
        callback.onNext("connected")
        subscription.dispose()
        callback.onNext("disconnected")

        assertEquals(listOf("connecting", "connected"), seen)
        assertTrue(sourceDisposed)
    }

    /** A feed's current result read as a screen subscribes: one that arrives while the listener is added is still given. */
    @Test fun aResultArrivingWhileTheListenerIsAddedIsNotLost() {
        val arrived = com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO()
        val feed = object : Feed {
            var result: NodeHandle? = null
            override fun addListener(listener: FeedEventSource.FeedCallback) { result = arrived } // told to the listeners there were before
            override fun removeListener(listener: FeedEventSource.FeedCallback) {}
            override fun updateRequest(req: NodeHandle) {}
            override fun currentRequest(): NodeHandle? = null
            override fun currentResult(): NodeHandle? = result
            override fun close() {}
        }

        assertEquals(listOf<Any>(arrived), feed.asObservable().test().values())
    }
}
