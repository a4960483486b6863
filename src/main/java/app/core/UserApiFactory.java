package app.core;

public abstract class UserApiFactory implements ExtendedMarker {
    public static UserApi create(ServiceModule module, ApiFactory api) {
        return Checks.checkNotNull(module.userApi(api));
    }
}
