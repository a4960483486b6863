/*
 * Passes its seven arguments unchanged into a new SplashViewModel, turning the two Lazy holders
 * into suppliers.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor;
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor;
import com.fenvetro.aurora.mobile.android.interactors.authentication.LoginInteractor;
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel;
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo;
import dagger.Lazy;

/**
 * Builds a SplashViewModel from its dependencies, passed through in the same order.
 */
public abstract class SplashViewModelFactory implements ExtendedMarker {
    public static SplashViewModel create(CurrentUserInteractor user, Lazy<PasscodeInteractor> passcode, ExternalLinksInteractor extLinks, AppConfigRepo appConfig, Analytics analytics, ConnectionStateAware connection, Lazy<LoginInteractor> loginInteractor) {
        // passcode::get and loginInteractor::get read each Lazy only when SplashViewModel calls
        // the supplier, so those interactors are not built here; a null Lazy throws
        // NullPointerException at once, when the method reference is made.
        return new SplashViewModel(user, passcode::get, extLinks, appConfig, analytics, connection, loginInteractor::get);
    }
}
