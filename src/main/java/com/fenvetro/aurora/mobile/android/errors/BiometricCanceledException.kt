package com.fenvetro.aurora.mobile.android.errors

import androidx.biometric.BiometricPrompt

/**
 * The user or the system dismissed the biometric prompt; not a failure of the check itself.
 */
class BiometricCanceledException : BiometricException(BiometricPrompt.ERROR_CANCELED, "Biometric prompt canceled")
