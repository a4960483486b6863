package app.core;

public abstract class AccountStatementApiFactory implements ExtendedMarker {
    public static AccountStatementApi create(ServiceModule module, ApiFactory api) {
        return Checks.checkNotNull(module.accountStatementApi(api));
    }
}
