/*
 * Builds the passcode entry screen as a centered column: header image, title, a progress
 * indicator, the validation message and a keypad. Keypad presses go straight to the caller's
 * callbacks, and the caller supplies filled, total and validationMessage back in. A non-empty new
 * validationMessage starts an animation on a remembered offset that shakes the progress indicator
 * sideways.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.passcode

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.core.IconRes

/**
 * filled and total are handed unchanged to PasscodeProgress, and keyboardEnabled only controls
 * whether the backspace key is shown.
 */
@Composable
internal fun PasscodeContent(
    title: String,
    validationMessage: String,
    filled: Int,
    total: Int,
    biometricVisible: Boolean,
    keyboardEnabled: Boolean,
    onKeyClick: (Int) -> Unit,
    onBackspaceClick: () -> Unit,
    onFingerprintClick: () -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false
) {
    Column(
        modifier = modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(IconRes.passcodeHeader),
            contentDescription = null
        )
        Text(
            text = title,
            style = MaterialTheme.typography.h5,
            modifier = Modifier
                .padding(
                    top = 6.dp
                )
                .semantics { contentDescription = "passcode_title" }
        )

        // Remembered so the offset survives recomposition; it starts at 0 and each shake finishes
        // back at 0.
        val offsetAnimatable: Animatable<Float, AnimationVector1D> = remember { Animatable(0f) }
        // Shake the progress indicator whenever a non-empty validation message appears
        LaunchedEffect(validationMessage) {
            // The effect restarts only when the message text changes, so the same message shown
            // twice in a row does not shake again, and clearing the message causes no movement.
            if (validationMessage.isEmpty()) return@LaunchedEffect
            // Target offsets in pixels: 40 to the right, 40 to the left, then back to rest, each
            // step taking 70 ms, so about 210 ms per shake.
            val list = listOf(40f, -40f, 0f)
            for (i in list.indices) {
                offsetAnimatable.animateTo(list[i], animationSpec = tween(durationMillis = 70))
            }
        }
        // Only the x axis moves, and the float offset is truncated to whole pixels.
        PasscodeProgress(
            modifier = Modifier
                .padding(top = 18.dp)
                .offset { IntOffset(x = offsetAnimatable.value.toInt(), y = 0) },
            progress = filled,
            total = total
        )
        Text(
            text = validationMessage,
            modifier = Modifier
                .padding(top = 28.dp)
                .semantics { contentDescription = "additional_info" }
        )
        // The fingerprint key follows biometricVisible and the backspace key follows
        // keyboardEnabled.
        PasscodeKeyboard(
            modifier = Modifier
                .padding(top = 28.dp),
            isFingerprintVisible = biometricVisible,
            isBackspaceVisible = keyboardEnabled,
            onKeyClick = onKeyClick,
            onBackspaceClick = onBackspaceClick,
            onFingerprintClick = onFingerprintClick
        )
    }
}
