package app.core;

public abstract class AuthApiFactory implements ExtendedMarker {
    public static AuthApi create(ServiceModule module, PipeFactory pipes) {
        return (AuthApi) Checks.checkNotNull(module.authApi(pipes));
    }
}
