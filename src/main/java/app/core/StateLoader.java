package app.core;

import io.reactivex.Observable;

public abstract class StateLoader implements ExtendedMarker {

    /**
     * Load account state.
     * @param util service module for account service
     * @param model selected account model
     * @return state of an account
     */
    public static Observable loadState(SessionServiceModule util, SelectedAccountModel model) {
        // The result is cast to Observable, so any other returned type throws ClassCastException.
        return (Observable) Checks.checkNotNull(util.provideAccountStream(model));
    }
}
