/*
 * Applies a mapper function to each item from a source observable before passing it downstream.
 * subscribeActual wraps the downstream observer in a MapSubscriber. That subscriber maps items
 * pushed through onNext, or items pulled through poll once fusion is in effect. An exception
 * thrown by the mapper in onNext goes to the base class's fail method instead of reaching
 * downstream.
 */
package app.core;

public final class MappingPublisher extends ObservableBase {
    public final MapperFunction mapper;

    public MappingPublisher(SourceObservable source, MapperFunction mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer2 s) {
        this.source.subscribe(new MapSubscriber(s, this.mapper));
    }

    public static final class MapSubscriber extends FuseableObserverBase {
        public final MapperFunction mapper;

        public MapSubscriber(Observer2 actual, MapperFunction mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(Object t) {
            // After the subscriber is done, late items are dropped without calling the mapper.
            if (this.done) {
                return;
            }
            // A non-zero sourceMode means the item is not mapped here; downstream only receives
            // null, and mapped values are produced later by poll reading the queue.
            if (this.sourceMode != 0) {
                this.downstream.onNext(null);
                return;
            }
            Object mapped;
            try {
                // A throw from the mapper or from the NullChecks.requireNonNull check on its
                // result is caught below, so a bad item never reaches downstream.
                mapped = NullChecks.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }
            this.downstream.onNext(mapped);
        }

        @Override
        public int requestFusion(int mode) {
            // Fusion negotiation is delegated entirely to the base class helper; this subscriber
            // adds no mode handling of its own.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public Object poll() throws Exception {
            Object v = this.queue.poll();
            // An empty queue yields null, which is returned unmapped. Exceptions from the mapper
            // here propagate to the caller of poll rather than going to fail.
            if (v != null) {
                return NullChecks.requireNonNull(this.mapper.apply(v), "The mapper function returned a null value.");
            }
            return null;
        }
    }
}
