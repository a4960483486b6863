package app.core;

public abstract class ClientSessionFactory implements ExtendedMarker {
    public static SelectedAccountModel create(SessionServiceModule module, ClientComponent authScope) {
        return Checks.checkNotNull(module.provideSelectedAccountModel(authScope));
    }
}
