package app.core;

public abstract class AccountsApiFactory implements ExtendedMarker {
    public static AccountsApi create(ServiceModule module, PipeFactory pipes) {
        return (AccountsApi) Checks.checkNotNull(module.accountsApi(pipes));
    }
}
