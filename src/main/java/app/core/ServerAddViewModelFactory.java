/*
 * Builds a server-add view model from an environment interactor and a notifier supplied by the
 * caller; each call to the static create returns a new instance.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.ServerAddViewModel;

public abstract class ServerAddViewModelFactory implements ExtendedMarker {

    public static ServerAddViewModel create(
        EnvInteractor envInteractorInstance,
        Notifier notifierInstance
    ) {
        return new ServerAddViewModel(
            envInteractorInstance,
            notifierInstance
        );
    }
}
