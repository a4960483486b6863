/*
 * Captures a property name, a string value, a raw value and a persistence flag as an inner Stub of
 * a given MeasurementService; run forwards them to that service's API object.
 */
package app.core;

import android.os.RemoteException;

 public final class UserPropertySetTask extends MeasurementService.Stub
 {
   public final String propertyName;
   public final String propertyValue;
   public final Object value;
   public final boolean isPersistent;
   public final MeasurementService service;

   public UserPropertySetTask(MeasurementService service, String propertyName, String propertyValue, Object value, boolean isPersistent)
   {
     // Stub is an inner class, so the qualified super call binds this task to the given service
     // instance.
     service.super();
     this.propertyName = propertyName;
     this.propertyValue = propertyValue;
     this.value = value;
     this.isPersistent = isPersistent;
     this.service = service;
   }
   
   /**
    * checkNotNull makes run fail at once if getApi returns null, and the raw value is wrapped with
    * ObjectWrapper before it is passed on.
    */
   @Override
   public final void run()
     throws RemoteException
   {
     ((ActivityCallbackTarget)Preconditions.checkNotNull(MeasurementService.getApi(service))).setUserProperty(propertyName, propertyValue, ObjectWrapper.wrap(value), isPersistent, timestamp);
   }
 }
