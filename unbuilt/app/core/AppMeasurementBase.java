/*
 * Base class that forwards flush, sync and cache-reset calls and every store getter to the
 * ServiceEnvironment it wraps. It holds no state of its own, and each method is a single
 * delegation.
 */
package app.core;

public abstract class AppMeasurementBase extends ComponentDelegate implements LifecycleCallbacks {

  public AppMeasurementBase(ServiceEnvironment component) {
    super(component);
    Preconditions.checkNotNull(component);
  }

  @Override
  public void flushPending() {
    // flushPending and syncPending go through component.getDelegate(), while resetCache and the
    // getters call the component directly.
    component.getDelegate().flushPending();
  }

  @Override
  public void syncPending() {
    component.getDelegate().syncPending();
  }

  @Override
  public void resetCache() {
    component.resetCache();
  }

  public SessionManager getSessionManager() {
    return component.getSessionManager();
  }

  public com.google.android.gms.measurement.internal.c getEventStore() {
    return component.getEventStore();
  }

  public UserStore getUserStore() {
    return component.getUserStore();
  }

  public com.google.android.gms.measurement.internal.e getDataHelper() {
    return component.getDataHelper();
  }

  public AppStore getAppStore() {
    return component.getAppStore();
  }

  public RemoteConfigStore getConfigStore() {
    return component.getConfigStore();
  }

  public TimerService getAdStore() {
    return component.getAdStore();
  }
}
