/*
 * A static factory with no instances: create hands all four arguments straight to the
 * WebLoginViewModel constructor.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel;
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo;
import javax.inject.Provider;

/**
 * Builds a WebLoginViewModel from its dependencies, passed through in the same order.
 */
public abstract class WebLoginViewModelFactory implements ExtendedMarker {
    /**
     * settingsRepo arrives as a Provider and is passed on unchanged, so no SettingsRepo is
     * obtained here.
     */
    public static WebLoginViewModel create(AuthStateAware auth, ConnectionStateAware connectionStateAware, Provider<SettingsRepo> settingsRepo, CurrentUserInteractor user) {
        return new WebLoginViewModel(auth, connectionStateAware, settingsRepo, user);
    }
}
