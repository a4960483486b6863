/*
 * Forwards at most limit items from the source to the observer, then completes and disposes the
 * upstream. The inner subscriber sits between source and downstream. It counts items in remaining
 * and uses done to ignore events that arrive after completion or an error.
 */
package app.core;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class TakeFlowable extends ObservableBase {
   public final long limit;

   public TakeFlowable(SourceObservable source, long limit) {
      super(source);
      this.limit = limit;
   }

   @Override
   public void subscribeActual(Observer2 observer2) {
      this.source.subscribe(new TakeSubscriber(observer2, this.limit));
   }

   public static final class TakeSubscriber implements Observer2, ResourceHandle {
      public final Observer2 downstream;
      public long remaining;
      public ResourceHandle upstream;
      public boolean done;

      public TakeSubscriber(Observer2 downstream, long remaining) {
         this.downstream = downstream;
         this.remaining = remaining;
      }

      @Override
      public void onComplete() {
         if (!this.done) {
            this.done = true;
            this.upstream.dispose();
            this.downstream.onComplete();
         }

      }

      @Override
      public void onNext(Object value) {
         if (!this.done) {
            // remaining is decremented before the check, so the previous count decides. With a
            // limit of 2, the first item moves the count from 2 to 1 and is emitted. The second
            // moves it from 1 to 0, is emitted and completes the stream. Later items are dropped
            // because done is set.
            long current = this.remaining;
            long next = current - 1L;
            this.remaining = next;
            if (current > 0L) {
               boolean last;
               if (next == 0L) {
                  last = true;
               } else {
                  last = false;
               }

               this.downstream.onNext(value);
               if (last) {
                  this.onComplete();
               }
            }
         }

      }

      @Override
      public void onSubscribe(ResourceHandle handle) {
         if (DisposableHelper.validate(this.upstream, handle)) {
            this.upstream = handle;
            // A limit of zero disposes the upstream and completes the observer at once, without
            // handing the observer this subscriber.
            if (this.remaining == 0L) {
               this.done = true;
               handle.dispose();
               EmptyDisposable.complete(this.downstream);
            } else {
               this.downstream.onSubscribe(this);
            }

         }
      }

      @Override
      public void dispose() {
         this.upstream.dispose();
      }

      @Override
      public boolean isDisposed() {
         return this.upstream.isDisposed();
      }

      @Override
      public void onError(Throwable error) {
         if (this.done) {
            // An error that arrives after completion cannot reach the downstream, so it goes to
            // UndeliverableErrors.
            UndeliverableErrors.report(error);
         } else {
            this.done = true;
            this.upstream.dispose();
            this.downstream.onError(error);
         }

      }
   }
}
