/*
 * Static factory that builds the passcode change view model by handing the passcode interactor,
 * the logout interactor and analytics straight to its constructor. It keeps no state and adds no
 * checks.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor;
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutInteractor;
import com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeViewModel;

/**
 * Builds a PasscodeChangeViewModel from its dependencies, passed through in the same order.
 */
public abstract class PasscodeChangeViewModelFactory implements ExtendedMarker {
    /**
     * The class is abstract and has no instance members, so callers use only this static method.
     * Each call builds a new view model.
     */
    public static PasscodeChangeViewModel create(PasscodeInteractor passcodeInteractor, LogoutInteractor logoutInteractor, Analytics analytics) {
        return new PasscodeChangeViewModel(passcodeInteractor, logoutInteractor, analytics);
    }
}
