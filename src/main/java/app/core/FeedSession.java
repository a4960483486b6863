/*
 * Runs the client side of a packet protocol: it keeps feeds and actions by id, queues control
 * requests, and on each nextOutgoingPacket drains that queue and asks every action and feed for
 * its requests. Incoming packets must carry strictly consecutive versions; their responses go to
 * feeds, actions or the close handler, and feed updates are then handed to the executor. Listeners
 * are told whenever new outgoing content appears. reconnect and restoreSession move state from an
 * earlier session into this one.
 */
package app.core;

import com.fenvetro.pipestone.api.protocol.data.CreateAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.api.protocol.data.Request;
import com.fenvetro.pipestone.api.protocol.data.Response;
import com.fenvetro.pipestone.api.protocol.data.SessionClosedNotification;
import com.fenvetro.pipestone.api.protocol.data.SetOptionsRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;
import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.util.logging.LogLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class FeedSession implements PipestoneSession {

    public static final PipestoneLogger log = PipestoneLoggerFactory.getLogger(FeedSession.class);

    /**
     * Static, so feed and action ids keep rising across every FeedSession in the process;
     * findFeedById uses the feed counter to tell a removed feed from one never created.
     */
    public static final AtomicInteger nextFeedId = new AtomicInteger();
    public static final AtomicInteger nextActionId = new AtomicInteger();

    /**
     * Copy-on-write so notifyListeners can iterate while listeners are added or removed without
     * taking the session lock.
     */
    public final Set listeners = new CopyOnWriteArraySet();

    public final AssemblerRegistry feeds = new AssemblerRegistry();
    public final ItemRegistry actions = new ItemRegistry();
    /**
     * receivedVersion counts packets accepted by onPacketReceived; sentVersion numbers outgoing
     * packets, starting at 1.
     */
    public final AtomicInteger receivedVersion = new AtomicInteger();
    public final AtomicInteger sentVersion = new AtomicInteger();
    public final FeedEventSource feedListener = new FeedListener();
    public final Item.Callback actionListener = new SessionNotifier();
    public final SessionCloseHandler closeHandler;
    public final boolean snapshot;
    public final SessionExecutor executor;
    /**
     * Control requests (options, assembler creation, closes) waiting for the next outgoing packet;
     * writePendingPackets empties it.
     */
    public final List pendingPackets = new ArrayList();

    /**
     * Volatile so getLastPacket can read the most recent outgoing packet without taking the lock.
     */
    public volatile Packet lastPacket = Packet.DEFAULT;
    public String sessionId = "";

    public interface Listener {
        void onNewRequest();
    }

    public FeedSession(SessionExecutor taskExecutor, SessionCloseHandler closeHandler, boolean snapshot) {
        this.executor = taskExecutor;
        this.snapshot = snapshot;
        this.closeHandler = closeHandler;
        // Seeding the queue with the options request makes the first packet built carry it ahead
        // of everything else.
        this.pendingPackets.add(this.createSetOptionsRequest());
    }

    public final synchronized void removeFeed(FeedEntry feed) {
        this.feeds.unregister(feed);
    }

    public final synchronized void queueFeedClose(FeedEntry feed) {
        // The close request is queued before the feed leaves the registry, so it still goes out
        // even though the feed no longer contributes its own requests.
        this.pendingPackets.add(feed.createCloseRequest());
        this.removeFeed(feed);
    }

    public void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Synchronized find-or-create, so concurrent callers with the same provider get the same
     * action.
     */
    @Override
    public synchronized ActionHandle getAction(IdentifiedProvider provider) {
        ActionHandle action = this.actions.findById(provider);
        if (action == null) {
            action = this.createAction(provider);
        }
        return action;
    }

    /**
     * Find-or-create under the lock; a newly created feed also queues its creation request for the
     * next packet.
     */
    @Override
    public synchronized Feed getFeed(FeedKey feedKey) {
        FeedEntry feed = this.feeds.findByKey(feedKey);
        if (feed == null) {
            feed = this.createFeed(feedKey);
        }
        return feed;
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    public final void writeActions(Packet packet) {
        Iterator iterator = this.actions.getAll().iterator();
        while (iterator.hasNext()) {
            List contentRequests = ((Item) iterator.next()).pendingRequests();
            // Actions whose pendingRequests is null have nothing to send and are skipped.
            if (contentRequests == null) {
                continue;
            }
            packet.addAllContent(contentRequests);
        }
    }

    public final void writePendingPackets(Packet packet) {
        packet.addAllContent(this.pendingPackets);
        // Cleared right after the hand-off, so each queued request goes into one packet only.
        this.pendingPackets.clear();
    }

    public final void writeFeeds(Packet packet) {
        Iterator iterator = this.feeds.getAssemblers().iterator();
        while (iterator.hasNext()) {
            Request request = ((FeedEntry) iterator.next()).createRequest(this.snapshot);
            // A feed returns null when it has nothing to request; every feed gets the session's
            // snapshot flag.
            if (request == null) {
                continue;
            }
            packet.addContent(request);
        }
    }

    /**
     * Not synchronized itself; getFeed calls it while holding the session lock.
     */
    public final FeedEntry createFeed(FeedKey feedKey) {
        int feedId = nextFeedId.getAndIncrement();
        FeedEntry feed = new FeedEntry(feedId, feedKey);
        feed.addCallback(this.feedListener);
        // Queued in pendingPackets, which buildPacket writes before feed requests, so the creation
        // precedes the feed's own request within one packet.
        this.pendingPackets.add(new CreateAssemblerRequest(feedId, feedKey.getProvider().getId()));
        this.feeds.register(feedKey, feedId, feed);
        return feed;
    }

    /**
     * Unlike createFeed, nothing is queued here; the Item reports its own requests later through
     * pendingRequests.
     */
    public final ActionHandle createAction(IdentifiedProvider provider) {
        int actionId = nextActionId.getAndIncrement();
        Item action = new Item(actionId, provider.getId(), this.actionListener);
        this.actions.put(provider, actionId, action);
        return action;
    }

    public final SetOptionsRequest createSetOptionsRequest() {
        return new SetOptionsRequest(this.snapshot);
    }

    /**
     * A missing id below the global counter belongs to a feed already removed (or issued by
     * another session), so null is returned and the response dropped; an id never issued throws.
     * Example: with nextFeedId at 5, id 3 gives null and id 7 throws.
     */
    public final synchronized FeedEntry findFeedById(int feedId) {
        FeedEntry feedEntry = this.feeds.findById(feedId);
        if (feedEntry == null) {
            boolean failed = feedId < nextFeedId.get();
            if (failed) {
                feedEntry = null;
            } else {
                throw new IllegalStateException("Cannot find feed " + feedId + " to apply response");
            }
        }
        return feedEntry;
    }

    public int getReceivedVersion() {
        return this.receivedVersion.get();
    }

    @Override
    public void reset() {
        this.feeds.clear();
        this.sessionId = "";
    }

    public Packet getLastPacket() {
        return this.lastPacket;
    }

    /**
     * Synchronized so draining the queue and numbering the packet happen together; the first
     * packet gets version 1.
     */
    public synchronized Packet nextOutgoingPacket() {
        Packet packet = this.buildPacket();
        packet.setVersion(this.sentVersion.incrementAndGet());
        packet.isLeaf();
        if (log.isLoggable(LogLevel.DEBUG)) {
            log.verbose("Outgoing packet: " + packet);
        }
        this.lastPacket = packet;
        return packet;
    }

    public String toString() {
        return "Id: " + this.sessionId + ", " + this.hashCode();
    }

    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * Order matters: queued control requests first, then action requests, then feed requests.
     */
    public final Packet buildPacket() {
        Packet packet = new Packet();
        this.writePendingPackets(packet);
        this.writeActions(packet);
        this.writeFeeds(packet);
        return packet;
    }

    public final void notifyListeners() {
        // Iterates a copy-on-write snapshot, so a listener may add or remove listeners during its
        // callback.
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((Listener) iterator.next()).onNewRequest();
        }
    }

    /**
     * Not synchronized; each feed lookup takes the lock on its own through findFeedById.
     */
    public void onPacketReceived(Packet packet) {
        if (packet == null) {
            return;
        }
        if (log.isLoggable(LogLevel.DEBUG)) {
            log.verbose("Received packet: " + packet);
        }
        // The counter is incremented before the comparison, so a mismatch still advances it.
        // Example: after 3 accepted packets, a packet with version 5 raises the counter to 4 and
        // throws with expected: 4.
        if (this.receivedVersion.incrementAndGet() != packet.getVersion()) {
            throw new IllegalStateException("Received response version " + packet.getVersion() + ", expected: " + this.receivedVersion.get());
        }
        // A fresh handler per packet gathers the updated feeds, and dispatchPending runs only
        // after every response in the packet has been applied.
        ResponseHandler handler = new ResponseHandler();
        Iterator iterator = packet.getContent().iterator();
        while (iterator.hasNext()) {
            ((Response) iterator.next()).accept(handler);
        }
        handler.dispatchPending();
    }

    public synchronized void reconnect(FeedSession feedSession) {
        if (log.isLoggable(LogLevel.DEBUG)) {
            log.verbose("Reconnecting Session...");
        }
        // Copying both counters lets packet numbering continue where the old session stopped; its
        // feeds (with the listener swapped), queued requests and actions are then taken over.
        this.receivedVersion.set(feedSession.receivedVersion.get());
        this.sentVersion.set(feedSession.sentVersion.get());
        this.feeds.transferFrom(feedSession.feeds, feedSession.feedListener, this.feedListener);
        this.pendingPackets.addAll(feedSession.pendingPackets);
        this.actions.mergeFrom(feedSession.actions, this.actionListener);
    }

    public synchronized void restoreSession(FeedSession feedSession) {
        if (log.isLoggable(LogLevel.DEBUG)) {
            log.verbose("Restoring Session...");
        }
        // Unlike reconnect, version counters are left alone; every feed now registered gets a
        // creation request and its requests queued, each old action's restore is given this
        // session's executor, and listeners are then told there is something to send.
        this.feeds.transferFrom(feedSession.feeds, feedSession.feedListener, this.feedListener);
        this.pendingPackets.addAll(this.feeds.toCreateRequests());
        this.pendingPackets.addAll(this.feeds.collectRequests(true));
        for (Item chanel : (Collection<Item>) feedSession.actions.getAll()) {
            chanel.restore(this.executor);
        }
        this.notifyListeners();
    }

    /**
     * Bridges feed events to the session: a change asks listeners to send, and a close decides
     * whether a close request is sent.
     */
    public final class FeedListener extends FeedEventSource.FeedCallback {
        public FeedListener() {

        }

        @Override
        public void onFeedChanged(Feed entry) {
            FeedSession.this.notifyListeners();
        }

        @Override
        public void onFeedClosed(Feed entry, ErrorTO errorTO) {
            FeedEntry feedEntry = (FeedEntry) entry;
            // ErrorTO.EMPTY marks a normal close: a close request is queued and listeners notified
            // so it goes out. Any other error only removes the feed locally, with no close
            // request.
            if (ErrorTO.EMPTY.equals(errorTO)) {
                FeedSession.this.queueFeedClose(feedEntry);
                FeedSession.this.notifyListeners();
                return;
            }
            FeedSession.this.removeFeed(feedEntry);
        }
    }

    /**
     * Visits every response of one incoming packet; the feed notifications it collects are
     * released by dispatchPending.
     */
    public final class ResponseHandler implements Response.Visitor {
        public final List pendingFeeds = new ArrayList();

        @Override
        public void visitSubscriptionResponse(final SubscriptionResponse subscriptionResponse) {
            final FeedEntry feedById = FeedSession.this.findFeedById(subscriptionResponse.getFeedId());
            // null means the feed was already removed, so the response is ignored.
            if (feedById == null) {
                return;
            }
            // Errors are delivered on the executor; a successful apply that reports a change is
            // held until the whole packet is processed.
            if (subscriptionResponse.hasError()) {
                FeedSession.this.executor.execute(new Runnable() {

                    public void run() {
                        feedById.notifyError(subscriptionResponse.getError());
                    }
                });
            } else if (feedById.applyResponse(subscriptionResponse)) {
                this.pendingFeeds.add(feedById);
            }
        }

        @Override
        public void visitSessionClosedNotification(SessionClosedNotification sessionClosedNotification) {
            FeedSession.this.closeHandler.onSessionClosed(sessionClosedNotification);
        }

        @Override
        public void visitActionResult(ActionResult actionResult) {
            // Runs on the receiving thread, not on the executor.
            Item performer = FeedSession.this.actions.findByIndex(actionResult.getPerformerId());
            performer.onResult(actionResult);
        }

        /**
         * Each collected feed is notified on the executor, then every action, not just those that
         * got results, receives dispatch with the executor.
         */
        public void dispatchPending() {
            Iterator<?> iterator = this.pendingFeeds.iterator();
            while (iterator.hasNext()) {
                final FeedEntry feed = (FeedEntry) iterator.next();
                FeedSession.this.executor.execute((new Runnable() {
                    @Override
                    public void run() {
                        feed.notifyUpdated();
                    }
                }));
            }
            for (Item action : (Collection<Item>) FeedSession.this.actions.getAll()) {
                action.dispatch(FeedSession.this.executor);
            }
        }
    }

    /**
     * Makes an action update trigger the same listener notification as a feed change.
     */
    public final class SessionNotifier implements Item.Callback {
        public SessionNotifier() {
        }

        @Override
        public void onUpdate() {
            FeedSession.this.notifyListeners();
        }
    }
}
