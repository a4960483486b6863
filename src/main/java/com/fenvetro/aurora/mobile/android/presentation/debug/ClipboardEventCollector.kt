/*
 * Handles effects from the debug view model: a CopyPushTokenToClipboard effect puts its token on
 * the Compose clipboard and then shows a short confirmation toast.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.flow.FlowCollector

class ClipboardEventCollector(
    private val clipboardManager: ClipboardManager,
    private val context: Context
) : FlowCollector<DebugViewModel.Effect> {
    override suspend fun emit(effect: DebugViewModel.Effect) {
        // Effects matching no branch are ignored; this when is a statement, so it need not cover
        // every subtype.
        when (effect) {
            is DebugViewModel.Effect.CopyPushTokenToClipboard -> {
                clipboardManager.setText(AnnotatedString(effect.token))
                Toast.makeText(context, "Push token copied", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
