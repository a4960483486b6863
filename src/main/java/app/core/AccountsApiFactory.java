package app.core;

public abstract class AccountsApiFactory implements ExtendedMarker {
    public static AccountsApi create(ServiceModule module, ApiFactory api) {
        return Checks.checkNotNull(module.accountsApi(api));
    }
}
