/*
 * Suspend function giving the logical negation of value, so true becomes false.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

internal suspend fun negateFlag12(value: Boolean) = !value
