/*
 * Suspend function that returns the negation of value, so true yields false.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

internal suspend fun negateFlag5(value: Boolean) = !value
