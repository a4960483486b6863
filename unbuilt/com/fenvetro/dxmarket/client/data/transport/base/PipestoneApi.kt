/*
 * Base for transport APIs that expose a feed as a Flow of TransferObject. Each subscription opens
 * its own feed, and a FeedListener pushes the feed's data, errors and completion into the emitter.
 * Cancelling closes the feed. A separate request source writes into the open feed through a shared
 * reference.
 */
package com.fenvetro.dxmarket.client.data.transport.base

import com.fenvetro.dxmarket.client.common.extensions.asObservable
import com.fenvetro.dxmarket.client.common.extensions.withSideStream
import com.fenvetro.dxmarket.client.common.util.RequestException
import com.fenvetro.pipestone.api.util.ErrorTO
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import q.ControllerContext
import q.Feed
import q.FeedCallback
import q.FeedDescriptor
import q.FeedType
import q.Flow
import q.TransferObject
import q.ValueEmitter
import q.ValueSource

abstract class PipestoneApi(val client: ControllerContext) {

    open fun <T : FeedType> createFeedObservable(type: T, requests: ValueSource<TransferObject>): Flow<TransferObject> {
        // This reference is shared by the producer block and the request side stream. It is null
        // before a feed opens and after cancellation, so requests that arrive then are dropped by
        // the safe call.
        val feed = Ref.ObjectRef<Feed>()
        return Flow
            .create<TransferObject> { emitter ->
                val openedFeed = client.openFeed(FeedDescriptor<T>(type, generateFeedId(type)))
                feed.element = openedFeed
                val listener = FeedListener(type, openedFeed, emitter)
                openedFeed
                    .addListener(listener)
                // Cancelling removes the listener before closing the feed, then clears the
                // reference so no request reaches a closed feed.
                emitter.setCancellable {
                    openedFeed
                        .removeListener(listener)
                    openedFeed
                        .close()
                    feed.element = null
                }
            }
            .withSideStream(requests.asObservable().doOnNext { jp: TransferObject ->
                feed.element?.sendRequest(jp)
            })
            .map { it.second }
    }

    inner class FeedListener(
        type: FeedType,
        private val feed: Feed,
        private val emitter: ValueEmitter<TransferObject>
    ) : FeedCallback.Adapter() {
        // Computed per listener but not sent with the emitted entries
        private val requestId: String = generateFeedId(type)

        override fun onFeedData(feed: Feed) {
            try {
                // Data is read from the feed given at construction, not from the callback
                // argument, and a null read emits nothing.
                val tsFeedEntry: TransferObject? = this.feed.readData()
                if (tsFeedEntry === null) {
                    return
                }
                emitter.onNext(tsFeedEntry)
            } catch (e: RuntimeException) {
                emitter.onError(e)
            }
        }

        override fun onFeedComplete(feed: Feed, to: ErrorTO?) {
            // A non-null ErrorTO ends the stream with a RequestException, and a null one means
            // normal completion.
            to?.run { emitter.onError(RequestException(to)) }
                ?: emitter.onComplete()
        }
    }

    fun generateFeedId(wq: FeedType): String {
        return "${wq::class.java.simpleName}_${Random.p.f()}"
    }

    companion object {
        const val capacity = 8
    }
}
