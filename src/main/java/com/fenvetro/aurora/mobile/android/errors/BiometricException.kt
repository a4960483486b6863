/*
 * Exception carrying an integer code beside its message; open for subclassing.
 */
package com.fenvetro.aurora.mobile.android.errors

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
open class BiometricException(val code: Int, message: String): Exception(message)
