package app.core;

import dagger.internal.Preconditions;

import io.reactivex.Observable;

public abstract class StateLoader implements ExtendedMarker {

    /**
     * Load account state.
     * @param serviceModule service module for account service
     * @param model selected account model
     * @return state of an account
     */
    public static Observable loadState(SessionServiceModule serviceModule, SelectedAccountModel model) {
        // The result is cast to Observable, so any other returned type throws ClassCastException.
        return (Observable) Preconditions.checkNotNull(serviceModule.provideAccountStream(model));
    }
}
