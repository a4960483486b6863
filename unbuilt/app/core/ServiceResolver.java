package app.core;

/**
 * Static resolver; throws if the module returns no presenter.
 */
public abstract class ServiceResolver implements ExtendedMarker {
    public static ScreenPresenter resolve(ServiceModule serviceModule, ApiFactory apiFactory) {
        return (ScreenPresenter) Checks.checkNotNull(serviceModule.provideScreenPresenter(apiFactory));
    }
}
