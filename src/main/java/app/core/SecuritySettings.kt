/*
 * Turns toggles into stored onboarding flags and combines stored preferences with interactor state
 * into boolean flows. Each setter stores the inverse of its argument in the flag its matching
 * observer reads, so enabling makes that observer's first term true. Each observer emits true only
 * when every combined term is true.
 */
package app.core

import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.repos.OnboardRepo
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import com.fenvetro.aurora.mobile.android.utils.and
import com.fenvetro.aurora.mobile.android.utils.not
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SecuritySettings(
    private val pin: PasscodeInteractor,
    private val biometric: BiometricInteractor,
    private val repo: OnboardRepo,
    private val appConfigRepo: AppConfigRepo
) {

    suspend fun setPasscodeEnabled(enabled: Boolean) {
        repo.biometricTipShown.set(!enabled)
    }

    /**
     * True only if biometricTipShown and the biometric store value are false, biometrics are
     * available, and onboarding is not skipped; each cast throws ClassCastException if a stored
     * value is not a Boolean.
     */
    fun observePasscodeState(): Flow<Boolean> =
        (!repo.biometricTipShown.get().map { it as Boolean })
            .and(!biometric.getStore().get().map { it as Boolean })
            .and(biometric.isAvailable())
            .and(!appConfigRepo.skipOnboardingPreference().get().map { it as Boolean })

    suspend fun setBiometricEnabled(enabled: Boolean) {
        repo.passcodeTipShown.set(!enabled)
    }

    /**
     * True only if passcodeTipShown is false, the passcode state is false and onboarding is not
     * skipped.
     */
    fun observeBiometricState(): Flow<Boolean> =
        (!repo.passcodeTipShown.get().map { it as Boolean })
            .and(!pin.observeState())
            .and(!appConfigRepo.skipOnboardingPreference().get().map { it as Boolean })
}
