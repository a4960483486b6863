/*
 * A stateless static factory for the settings screen's view model: each call constructs a new
 * SettingsViewModel directly and resolves nothing itself.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor;
import com.fenvetro.aurora.mobile.android.interactors.OneClickTradingInteractor;
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor;
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutInteractor;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel;
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo;
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo;

/**
 * Builds a SettingsViewModel from its dependencies, passed through in the same order.
 */
public abstract class SettingsViewModelFactory implements ExtendedMarker {
    /**
     * The parameter order mirrors the constructor's, so adding or reordering a SettingsViewModel
     * dependency means changing both lists together. Arguments are passed on as given, with no
     * null check here.
     */
    public static SettingsViewModel create(BiometricInteractor biometricInter, PasscodeInteractor passcodeInter, SettingsRepo settingsRepo, OneClickTradingInteractor oneClickTradingInter, LogoutInteractor logoutInteractor, UserRepo userRepo, AnalyticsTracker analytics, Notifier notificationSender) {
        return new SettingsViewModel(biometricInter, passcodeInter, settingsRepo, oneClickTradingInter, logoutInteractor, userRepo, analytics, notificationSender);
    }
}
