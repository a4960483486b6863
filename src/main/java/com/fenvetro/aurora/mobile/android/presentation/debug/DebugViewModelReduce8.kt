package com.fenvetro.aurora.mobile.android.presentation.debug

// Negates the flag handed in by DebugViewModel.reduce
internal val invertFirstToggle: suspend (Boolean) -> Boolean = { !it }
