/*
 * Static lookup that asks the session module for a HistoryService built from the pipe factory,
 * throwing NullPointerException through checkNotNull if it returns null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class RepositoryResolver implements ExtendedMarker {
    public static HistoryService resolve(SessionServiceModule serviceModule, PipeFactory pipeFactory) {
        return Preconditions.checkNotNull(serviceModule.provideHistoryService(pipeFactory));
    }
}
