package app.core;

import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;
import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;
import com.fenvetro.pipestone.client.api.actions.ActionId;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The action channel of one provider in a session (a "performer"): each start queues an
 * ActionRequest, and the server's ActionResult with the same action id goes to that start's
 * callback, on the session executor.
 */
public class Item implements ActionHandle {

    /** Told when a request has been queued, so the session sends it. */
    public interface Callback {
        void onUpdate();
    }

    public final int performerId;
    public final int actionTypeId;
    public final AtomicInteger nextActionId = new AtomicInteger();
    public volatile Callback callback;

    public final List<ActionRequest> queued = new ArrayList<>();
    public final Map<Integer, RequestCallback> waiting = new LinkedHashMap<>();
    public final List<ActionResult> arrived = new ArrayList<>();

    public Item(int performerId, int actionTypeId, Callback callback) {
        this.performerId = performerId;
        this.actionTypeId = actionTypeId;
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public ActionId start(Object actionData, RequestCallback listener) {
        NodeHandle payload = (NodeHandle) actionData;
        payload.isLeaf();
        int actionId;
        synchronized (this) {
            actionId = nextActionId.incrementAndGet();
            queued.add(new ActionRequest(actionTypeId, performerId, actionId, payload));
            waiting.put(actionId, listener);
        }
        callback.onUpdate();
        return new ActionId(actionId);
    }

    /** Stops waiting for the result of actionId; throws IllegalStateException when it is not awaited. */
    @Override
    public synchronized void onComplete(ActionId actionId, RequestCallback listener) {
        if (waiting.get(actionId.getValue()) != listener) {
            throw new IllegalStateException("Action " + actionId + " is not awaited by this listener");
        }
        waiting.remove(actionId.getValue());
    }

    /** The queued requests, taken out of the queue; null when there are none. */
    public synchronized List<ActionRequest> pendingRequests() {
        if (queued.isEmpty()) {
            return null;
        }
        List<ActionRequest> requests = new ArrayList<>(queued);
        queued.clear();
        return requests;
    }

    public synchronized void onResult(ActionResult result) {
        arrived.add(result);
    }

    /** Hands the results that arrived to their callbacks. */
    public void dispatch(SessionExecutor executor) {
        List<ActionResult> results;
        synchronized (this) {
            if (arrived.isEmpty()) {
                return;
            }
            results = new ArrayList<>(arrived);
            arrived.clear();
        }
        for (final ActionResult result : results) {
            final RequestCallback listener;
            synchronized (this) {
                listener = waiting.remove(result.getActionId());
            }
            if (listener != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(new ActionId(result.getActionId()), result.getPayload());
                    }
                });
            }
        }
    }

    /**
     * The session these actions were sent in is gone: every action still awaiting its result is
     * reported lost.
     */
    public void restore(SessionExecutor executor) {
        final Map<Integer, RequestCallback> lost;
        synchronized (this) {
            lost = new LinkedHashMap<>(waiting);
            waiting.clear();
            queued.clear();
        }
        for (final Map.Entry<Integer, RequestCallback> e : lost.entrySet()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    e.getValue().onLost(new ActionId(e.getKey()));
                }
            });
        }
    }

    @Override
    public String toString() {
        return "Performer#" + performerId + " action type " + actionTypeId;
    }
}
