/*
 * Asks the given module for a current-user provider, using the context and interactor, and returns
 * it typed as CurrentUserProvider after rejecting a null result.
 */
package app.core;

import android.content.Context;

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;

import dagger.internal.Preconditions;

public abstract class ViewModelScreenFactory implements ExtendedMarker {
    /**
     * The module result passes through Preconditions.checkNotNull and is then cast to
     * CurrentUserProvider.
     */
    public static CurrentUserProvider createViewModel(CurrentUserModule currentUserModule, Context context, CurrentUserInteractor currentUserInteractor) {
        Object currentUserProvider = currentUserModule.currentUserProvider(context, currentUserInteractor);
        // A module result that is not a CurrentUserProvider fails here with ClassCastException.
        return (CurrentUserProvider) Preconditions.checkNotNull(currentUserProvider);
    }

}
