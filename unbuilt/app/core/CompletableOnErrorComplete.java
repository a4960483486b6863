/*
 * Turns a source's errors into normal completion when a predicate accepts them. Subscribing wraps
 * the downstream callback in PredicateObserver and subscribes that wrapper to the source.
 * Completion and results pass straight through, and only onError consults the predicate.
 */
package app.core;

import io.reactivex.exceptions.CompositeException;

public final class CompletableOnErrorComplete extends Completable {

    public final CompletionSource source;
    public final ErrorPredicate predicate;

    public CompletableOnErrorComplete(CompletionSource source, ErrorPredicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Callback observer) {
        source.subscribe(new PredicateObserver(observer));
    }

    public final class PredicateObserver implements Callback {
        public final Callback downstream;

        public PredicateObserver(Callback actual) {
            this.downstream = actual;
        }

        @Override
        public void onCompleted() {
            downstream.onCompleted();
        }

        @Override
        public void onResult(ResultData response) {
            downstream.onResult(response);
        }

        @Override
        public void onError(Throwable e) {
            boolean b;
            try {
                b = predicate.test(e);
            } catch (Throwable ex) {
                // The predicate's own failure goes to FatalErrors.rethrowIfFatal first. If that
                // returns, downstream gets one CompositeException holding both the original error
                // and the predicate's failure, and no test result is used.
                FatalErrors.rethrowIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }
            // A true result ends the stream normally. A false result forwards the original error
            // unchanged.
            if (b) {
                downstream.onCompleted();
            } else {
                downstream.onError(e);
            }
        }
    }
}
