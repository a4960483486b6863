package app.core;

import java.util.concurrent.Future;

//G: Disposable handle over future.
public final class DisposableFutureHandle implements Disposable {
    //G: Future to be canceled when disposed.
    public final Future<?> future;

    public DisposableFutureHandle(Future<?> future) {
        this.future = future;
    }

    @Override
    public void dispose() {
        // Passes false so a task already running is not interrupted; only pending or
        // not-yet-finished work is cancelled.
        future.cancel(false);
    }

    @Override
    public String toString() {
        return "DisposableFutureHandle[" + future + ']';
    }
}
