/*
 * Creates LoginViewModel instances on demand; nothing is cached, so each call yields a new view
 * model.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor;
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor;
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor;
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo;
import dagger.Lazy;

/**
 * Builds a LoginViewModel from its dependencies, passed through in the same order.
 */
public abstract class LoginViewModelFactory implements ExtendedMarker {
    public static LoginViewModel create(AppConfigRepo appConfigRepo, AuthStateAware authStateAware, ExternalLinksInteractor extLinks, Lazy<BiometricInteractor> bioInter, EnvInteractor envInter, Notifier notifier, AnalyticsTracker analytics, ConnectionStateAware connectionStateAware) {
        // The biometric interactor arrives as a dagger Lazy and is passed on as a method reference
        // to its get. It is therefore only obtained when the view model calls that function, and
        // every call goes through the same Lazy, which hands back one instance.
        return new LoginViewModel(appConfigRepo, authStateAware, extLinks, bioInter::get, envInter, notifier, analytics, connectionStateAware);
    }
}
