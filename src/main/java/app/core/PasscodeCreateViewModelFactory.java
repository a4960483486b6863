/*
 * Builds a PasscodeCreateViewModel from a passcode interactor and analytics trackers, creating a
 * new instance on each call.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor;
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel;

public abstract class PasscodeCreateViewModelFactory implements ExtendedMarker {
    public static PasscodeCreateViewModel create(PasscodeInteractor authInteractor, Analytics trackers) {
        return new PasscodeCreateViewModel(authInteractor, trackers);
    }
}
