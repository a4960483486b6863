/*
 * Serializes onNext against terminal signals for an Observer2 or an ItemSubscriber, using a shared
 * work counter and an AtomicThrowable error holder. A counter of zero means no signal is being
 * delivered, and whichever call raises it from zero delivers. A terminal call that loses the race
 * leaves the counter raised, so the item call in flight delivers the terminal signal when it
 * finishes. The Observer2 and ItemSubscriber methods are otherwise identical.
 */
package app.core;

import io.reactivex.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class DrainHelper {

    public static void drainTerminal(Observer2 downstream, AtomicInteger wip, AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            Throwable ex = error.terminate();
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onComplete();
            }
        }
    }

    public static void emitError(Observer2 downstream, Throwable e, AtomicInteger wip, AtomicThrowable error) {
        // addThrowable fails once the holder is terminated, so errors arriving after termination
        // go to RxPlugins.onError instead of downstream.
        if (error.addThrowable(e)) {
            if (wip.getAndIncrement() == 0)
                downstream.onError(error.terminate());
        } else {
            RxPlugins.onError(e);
        }
    }

    public static void drainItem(Observer2 downstream, Object value, AtomicInteger wip,
                                 AtomicThrowable error) {
        // Worked case: this moves the counter from 0 to 1; a drainTerminal during onNext makes it
        // 2 and delivers nothing, so decrementing leaves 1 and this call delivers the terminal
        // signal.
        if ((wip.get() == 0) && wip.compareAndSet(0, 1)) {
            downstream.onNext(value);
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.onComplete();
                }
            }
        }
    }

    public static void drainTerminalToSubscriber(ItemSubscriber downstream, AtomicInteger wip, AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            Throwable ex = error.terminate();
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onComplete();
            }
        }
    }

    public static void emitErrorToSubscriber(ItemSubscriber downstream, Throwable e, AtomicInteger wip,
                                             AtomicThrowable error) {
        if (error.addThrowable(e)) {
            if (wip.getAndIncrement() == 0)
                downstream.onError(error.terminate());
        } else {
            RxPlugins.onError(e);
        }
    }

    public static void drainItemToSubscriber(ItemSubscriber downstream, Object value, AtomicInteger wip,
                                             AtomicThrowable error) {
        if ((wip.get() == 0) && wip.compareAndSet(0, 1)) {
            downstream.onNext(value);
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.onComplete();
                }
            }
        }
    }
}
