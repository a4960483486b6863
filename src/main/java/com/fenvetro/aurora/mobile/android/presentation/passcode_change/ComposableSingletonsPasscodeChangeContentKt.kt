/*
 * Keeps one shared composable lambda in an object so that callers can reuse a fullscreen progress
 * indicator.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_change

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress

internal object ComposableSingletonsPasscodeChangeContentKt {
	public var progress: @Composable () -> Unit = {
		FullscreenProgress()
	}
}
