package app.core;

public abstract class AuthApiFactory implements ExtendedMarker {
    public static AuthApi create(ServiceModule module, ApiFactory api) {
        return Checks.checkNotNull(module.authApi(api));
    }
}
