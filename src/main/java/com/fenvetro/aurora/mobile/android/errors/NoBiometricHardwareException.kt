package com.fenvetro.aurora.mobile.android.errors

import androidx.biometric.BiometricPrompt

/**
 * The device has no biometric hardware (written from its callers, BiometricSetupViewModel, which
 * shows it, and the error mapper, which names it).
 */
class NoBiometricHardwareException : BiometricException(BiometricPrompt.ERROR_HW_NOT_PRESENT, "No biometric hardware")
