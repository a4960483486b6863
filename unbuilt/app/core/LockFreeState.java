/*
 * Lock-free queue front that keeps the current QueueSegment in a volatile field changed only by
 * compare-and-set. Each operation reads the current segment and works on it. When that segment
 * signals it cannot serve the call, the loop tries to swing the field to cur.next() and retries.
 * Threads may race on the swap; a failed compareAndSet only means another thread already advanced
 * the field.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeState {
    /**
     * Updater over the volatile field; every segment swap goes through its compareAndSet.
     */
    public static final AtomicReferenceFieldUpdater UPDATER;
    private volatile Object _cur$volatile;

    static {
        UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeState.class, Object.class, "_cur$volatile");
    }

    public LockFreeState(boolean requestBatching) {
        this._cur$volatile = new QueueSegment(8, requestBatching);
    }

    public static final AtomicReferenceFieldUpdater getUpdater() {
        return UPDATER;
    }

    public final boolean addLast(Object item) {
        AtomicReferenceFieldUpdater updater = LockFreeState.getUpdater();
        while (true) {
            QueueSegment cur = (QueueSegment) updater.get(this);
            // Result 0 returns true and 2 returns false, while 1 advances to the next segment and
            // retries. Any other value retries on whatever segment is current.
            int result = cur.addLast(item);
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                if (result != 2) {
                    continue;
                }
                return false;
            }
            // The compareAndSet result is ignored because the next iteration rereads the field
            // either way.
            getUpdater().compareAndSet(this, cur, cur.next());
        }
    }

    public final void close() {
        AtomicReferenceFieldUpdater updater = LockFreeState.getUpdater();
        while (true) {
            QueueSegment cur = (QueueSegment) updater.get(this);
            // The loop ends only when some segment's close returns true, advancing past segments
            // whose close returns false.
            if (cur.close()) {
                return;
            }
            getUpdater().compareAndSet(this, cur, cur.next());
        }
    }

    public final int getSize() {
        // The size is read from the current segment once, with no retry loop.
        QueueSegment cur = (QueueSegment) getUpdater().get(this);
        return cur.getSize();
    }

    public final Object removeFirstOrNull() {
        AtomicReferenceFieldUpdater updater = LockFreeState.getUpdater();
        while (true) {
            QueueSegment cur = (QueueSegment) updater.get(this);
            Object next = cur.removeFirstOrNull();
            // The RETRY marker is compared by identity; any other result, including null, is
            // returned to the caller.
            if (next != QueueSegment.RETRY) {
                return next;
            }
            getUpdater().compareAndSet(this, cur, cur.next());
        }
    }
}
