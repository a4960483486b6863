package app.core;

public abstract class AccountStatementApiFactory implements ExtendedMarker {
    public static AccountStatementApi create(ServiceModule module, PipeFactory pipes) {
        return (AccountStatementApi) Checks.checkNotNull(module.accountStatementApi(pipes));
    }
}
