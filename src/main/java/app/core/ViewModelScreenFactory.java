package app.core;

import android.content.Context;

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;

public abstract class ViewModelScreenFactory implements ExtendedMarker {
    /**
     * The module result passes through Checks.checkNotNull and is then cast to
     * CurrentUserProvider.
     */
    public static CurrentUserProvider createViewModel(CurrentUserModule currentUserModule, Context context, CurrentUserInteractor currentUserInteractor) {
        Object currentUserProvider = currentUserModule.currentUserProvider(context, currentUserInteractor);
        return (CurrentUserProvider) Checks.checkNotNull(currentUserProvider);
    }

}
