/*
 * Completable that fails at once: each subscriber receives an empty disposable followed
 * immediately by the stored error, and no other signal.
 */
package app.core;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class ErrorObservable extends Completable {
    public final Throwable error;

    public ErrorObservable(Throwable error) {
        this.error = error;
    }

    @Override
    public void subscribe(Callback observer) {
        EmptyDisposable.error(error, observer);
    }
}
