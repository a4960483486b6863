/*
 * Connectable-style observable with batch helpers that take one of two paths. When queueSize is
 * zero or less, the source connects right away with the given consumer and is returned as itself.
 * Otherwise it is wrapped in a BatchObservable with that size. batch uses a no-op cleanup
 * consumer. share wraps the result of toPublishAltOrSelf in a reference-counted observable.
 */
package app.core;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservableRefCount;

public abstract class ExtendedObservable extends Observable {
   public abstract void connect(ValueConsumer consumer);

   public Observable batch(int queueSize) {
      return this.batchWithCleanup(queueSize, Functions.emptyConsumer());
   }

   public Observable batchWithCleanup(final int queueSize, final ValueConsumer taskMode) {
      if(queueSize <= 0) {
         this.connect(taskMode);
         return RxPlugins.onConnectableAssembly(this);
      } else {
         return RxPlugins.onAssembly(new BatchObservable(this, queueSize, taskMode));
      }
   }

   public final ExtendedObservable toPublishAltOrSelf() {
      // Sources that implement ConnectableSource are rebuilt as an ObservablePublishAlt over their
      // upstream; other sources are returned unchanged.
      return this instanceof ConnectableSource?RxPlugins.onConnectableAssembly(new ObservablePublishAlt(((ConnectableSource)this).source())):this;
   }

   public Observable share() {
      return RxPlugins.onAssembly(new ObservableRefCount(this.toPublishAltOrSelf()));
   }

   public Observable takeFirst() {
      // Equals batch(1), so it always takes the wrapping branch rather than connecting right away.
      return this.batch(1);
   }
}
