/*
 * Gets the selected account model from the session module for the client component, and throws on
 * a null result.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class ClientSessionFactory implements ExtendedMarker {
    public static SelectedAccountModel create(SessionServiceModule module, ClientComponent authScope) {
        return Preconditions.checkNotNull(module.provideSelectedAccountModel(authScope));
    }
}
