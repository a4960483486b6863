package app.core

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor

/**
 * Opens the system screen that enrolls a biometric, and reads the biometric status once it
 * returns (written from its caller, BiometricPrompt).
 */
class EnrollContract(private val context: Context) : ActivityResultContract<Unit, BiometricInteractor.Status>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Settings.ACTION_BIOMETRIC_ENROLL)
            .putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BIOMETRIC_WEAK)

    override fun parseResult(resultCode: Int, intent: Intent?): BiometricInteractor.Status =
        BiometricInteractor.checkStatus(context)
}
