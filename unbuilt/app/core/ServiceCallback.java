/*
 * Runnable that holds a service and a callback; run passes the callback to L on the object that
 * service.a.J() returns.
 */
package app.core;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceCallback implements Runnable {

  public final MeasurementCallback callback;
  public final AppMeasurementDynamiteService service;

  public ServiceCallback(AppMeasurementDynamiteService service, MeasurementCallback callback) {
    this.callback = callback;
    this.service = service;
  }

  @Override
  public final void run() {
    service.a.J().L(callback);
  }

}
