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
        callback!!.onNext("connected")
        subscription.dispose()
        callback!!.onNext("disconnected")

        assertEquals(listOf("connecting", "connected"), seen)
        assertTrue(sourceDisposed)
    }
}
