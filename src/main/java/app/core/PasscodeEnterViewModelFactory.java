/*
 * Static factory for the passcode entry view model. It passes the passcode interactor, a provider
 * of the biometric interactor, the notifier and analytics to the view model's constructor.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor;
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel;
import javax.inject.Provider;

/**
 * Builds a PasscodeEnterViewModel from its dependencies, passed through in the same order.
 */
public abstract class PasscodeEnterViewModelFactory implements ExtendedMarker {
    /**
     * The biometric interactor arrives as a javax.inject Provider, not an instance. This method
     * never calls get(), so it makes no biometric interactor itself and leaves that to the view
     * model.
     */
    public static PasscodeEnterViewModel create(PasscodeInteractor pinInter, Provider<BiometricInteractor> bioInter, Notifier notifier, Analytics analytics) {
        return new PasscodeEnterViewModel(pinInter, bioInter, notifier, analytics);
    }
}
