/*
 * Event bus that keeps, for each event class, a concurrent map from handler to the executor it
 * runs on. While the queue field is non-null, posts are buffered there. Once dispatchQueued
 * detaches the queue, later posts take the delivery path, which submits each subscriber entry to
 * its executor as an EventBus2 task.
 */
package app.core;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;

public class EventBus implements EventRegistry, EventSubscriber {
    public final Executor executor;
    /**
     * Accessed under the instance lock; each value is a ConcurrentHashMap keyed by handler.
     */
    public final Map subscribers = new HashMap();
    /**
     * Starts as an empty ArrayDeque, so posts are buffered until dispatchQueued sets it to null;
     * nothing here makes it non-null again.
     */
    public Queue queue = new ArrayDeque();

    public EventBus(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void subscribe(Class cls, EventHandler eventHandler) {
        // Uses the bus-wide executor given at construction.
        subscribe(cls, this.executor, eventHandler);
    }

    @Override
    public synchronized void subscribe(Class cls, Executor executor, EventHandler eventHandler) {
        Preconditions2.requireObject(cls);
        Preconditions2.requireObject(eventHandler);
        Preconditions2.requireObject(executor);
        // The inner map is created on a class's first subscription; subscribing the same handler
        // again replaces its executor, because the handler is the key.
        if (!this.subscribers.containsKey(cls)) {
            Map map = this.subscribers;
            map.put(cls, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.subscribers.get(cls)).put(eventHandler, executor);
    }

    public final synchronized Set getSubscribers(BaseRequest baseRequest) {
        throw null;
    }

    public void post(BaseRequest baseRequest) {
        Preconditions2.requireObject(baseRequest);
        // The check and add share the lock with dispatchQueued, so a post cannot land in a queue
        // that has already been detached.
        synchronized (this) {
            Queue queue = this.queue;
            if (queue != null) {
                queue.add(baseRequest);
                return;
            }
        }
        // Delivery runs outside the lock; each entry pairs a handler with its executor.
        for (Map.Entry entry : (Set<Map.Entry>) getSubscribers(baseRequest)) {
            ((Executor) entry.getValue()).execute(new EventBus2(entry, baseRequest));
        }
    }

    public static void notifyHandler(Map.Entry entry, BaseRequest baseRequest) {
        ((EventHandler) entry.getKey()).onEvent(baseRequest);
    }

    public void dispatchQueued() {
        Queue queue;
        // The queue is swapped out under the lock, so only one caller obtains it and every later
        // post skips buffering.
        synchronized (this) {
            queue = null;
            Queue queue2 = this.queue;
            if (queue2 != null) {
                this.queue = null;
            } else {
                queue2 = null;
            }
            queue = queue2;
        }
        if (queue != null) {
            Iterator it = queue.iterator();
            while (it.hasNext()) {
                ExceptionReporter.report(it.next());
                post(null);
            }
        }
    }
}
