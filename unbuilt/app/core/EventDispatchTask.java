/*
 * Runnable that applies one conditional property, with its app metadata, through the service's
 * coordinator on whatever thread runs it. Every run makes sure the coordinator is initialized
 * before choosing the clear or set call.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzo;

public final class EventDispatchTask implements Runnable {
   public final zzae conditionalProperty;
   public final zzo appMetadata;
   public final ServiceStub service;

   @Override
   public final void run() {
      ServiceStub.getCoordinator(this.service).ensureInitialized();
      // a property without a value is cleared, otherwise it is set
      if (this.conditionalProperty.i.d() == null) {
         ServiceStub.getCoordinator(this.service).clearConditionalProperty(this.conditionalProperty, this.appMetadata);
      } else {
         ServiceStub.getCoordinator(this.service).setConditionalProperty(this.conditionalProperty, this.appMetadata);
      }

   }

   public EventDispatchTask(ServiceStub service, zzae conditionalProperty, zzo appMetadata) {
      this.conditionalProperty = conditionalProperty;
      this.appMetadata = appMetadata;
      this.service = service;
   }
}
