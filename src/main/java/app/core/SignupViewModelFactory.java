/*
 * Static factory that builds a SignupViewModel by passing the links interactor, app config
 * repository, notifier and analytics to its constructor in that order. The class is abstract and
 * holds no state.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel;
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo;

public abstract class SignupViewModelFactory implements ExtendedMarker {
    public static SignupViewModel create(ExternalLinksInteractor linksInteractor, AppConfigRepo appConfigRepo, Notifier notifier, Analytics analytics) {
        return new SignupViewModel(linksInteractor, appConfigRepo, notifier, analytics);
    }
}
