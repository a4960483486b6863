package app.core;

import com.fenvetro.pipestone.api.protocol.data.CloseAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.Request;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;
import com.fenvetro.pipestone.api.util.ErrorTO;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A feed as its session keeps it. The session's own callbacks hear of request changes and of the
 * end of the feed; the app's listeners hear of new results and of a failure from the server.
 * Each request update raises the version; a subscription request goes out once per version.
 */
public class FeedEntry implements Feed {
    public final int id;
    public final FeedKey key;
    public final Set<FeedEventSource> callbacks = new CopyOnWriteArraySet<>();
    public final Set<FeedEventSource.FeedCallback> listeners = new CopyOnWriteArraySet<>();

    public NodeHandle request;
    public int version;
    public int sentVersion;
    public volatile NodeHandle result;
    public volatile boolean disposed;

    public FeedEntry(int id, FeedKey key) {
        this.id = id;
        this.key = key;
    }

    public int getId() {
        return id;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void addCallback(FeedEventSource callback) {
        callbacks.add(callback);
    }

    /** Detaches the feed from the session it leaves. */
    public void bindSource(FeedEventSource source) {
        callbacks.remove(source);
    }

    /** Attaches the feed to the session it joins. */
    public void bindTarget(FeedEventSource target) {
        callbacks.add(target);
    }

    @Override
    public void addListener(FeedEventSource.FeedCallback listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(FeedEventSource.FeedCallback listener) {
        listeners.remove(listener);
    }

    @Override
    public void updateRequest(NodeHandle req) {
        synchronized (this) {
            req.isLeaf();
            request = req;
            version++;
        }
        for (FeedEventSource callback : callbacks) {
            callback.onFeedChanged(this);
        }
    }

    @Override
    public synchronized NodeHandle currentRequest() {
        return request;
    }

    @Override
    public NodeHandle currentResult() {
        return result;
    }

    @Override
    public void close() {
        if (disposed) {
            return;
        }
        disposed = true;
        for (FeedEventSource callback : callbacks) {
            callback.onFeedClosed(this, ErrorTO.EMPTY);
        }
    }

    /**
     * The subscription request for the current version, once; with force, again even if sent.
     * Null while there is no request or nothing new to send.
     */
    public synchronized Request createRequest(boolean force) {
        if (request == null || disposed || (!force && sentVersion == version)) {
            return null;
        }
        sentVersion = version;
        return new SubscriptionRequest(id, version, request);
    }

    /** Makes the current request due again. */
    public synchronized void refresh() {
        sentVersion = version - 1;
    }

    public Request createCloseRequest() {
        return new CloseAssemblerRequest(id);
    }

    /**
     * Takes the server's result; an incomplete one is a delta on the previous result. A result for
     * a request that a newer version has replaced is dropped. Returns whether there is a new
     * result to announce.
     */
    public synchronized boolean applyResponse(SubscriptionResponse response) {
        if (disposed || response.getRequestVersion() < version) {
            return false;
        }
        NodeHandle value = response.getResponse();
        value.setParent(result);
        result = value;
        return true;
    }

    public void notifyUpdated() {
        for (FeedEventSource.FeedCallback listener : listeners) {
            listener.onFeedChanged(this);
        }
    }

    public void notifyError(ErrorTO error) {
        disposed = true;
        for (FeedEventSource.FeedCallback listener : listeners) {
            listener.onFeedClosed(this, error);
        }
        for (FeedEventSource callback : callbacks) {
            callback.onFeedClosed(this, error);
        }
    }

    @Override
    public String toString() {
        return "Feed#" + id + " " + key + " v" + version;
    }
}
