package app.core;

public abstract class UserApiFactory implements ExtendedMarker {
    public static UserApi create(ServiceModule module, PipeFactory pipes) {
        return (UserApi) Checks.checkNotNull(module.userApi(pipes));
    }
}
