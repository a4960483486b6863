/*
 * Draws a numeric keypad for passcode entry with Jetpack Compose and holds no state of its own.
 * PasscodeKeyboard stacks four centred rows: 1–3, 4–6, 7–9, and then a fingerprint icon, 0 and a
 * backspace icon. Each digit key passes its own digit to the one shared onKeyClick callback. The
 * two icon keys call their own lambdas instead. The caller decides whether the icon keys show and
 * what any press means.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.passcode

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Backspace
import androidx.compose.material.icons.rounded.Fingerprint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AppColors
import app.core.StringRes

/**
 * Draws one circular outlined digit button; a press calls onKeyClick with this key's digit, so
 * pressing 7 calls onKeyClick(7).
 */
@Composable
private fun Key(
    digit: Int,
    modifier: Modifier = Modifier,
    contentDescription: String,
    onKeyClick: (Int) -> Unit
) {
    // Padding before size gives each key an 80dp box inside 5dp of padding, a 90dp slot in all;
    // IconKey uses the same slot so the bottom row lines up with the digit rows.
    Box(
        modifier = modifier
            .padding(5.dp)
            .size(80.dp),
        contentAlignment = Alignment.Center
    ) {
        // Both the background and content colours are keyBackground, so the Text below sets
        // keyText itself and the digit stays visible.
        val borderStrokeView = BorderStroke(2.dp, colorResource(id = AppColors.keyBorder))
        OutlinedButton(
            onClick = { onKeyClick(digit) },
            modifier = Modifier
                .padding(5.dp)
                .size(80.dp)
                .semantics {
                    // The given label, such as key_5, becomes the button's content description in
                    // the semantics tree.
                    this.contentDescription = contentDescription
                },
            shape = CircleShape,
            border = borderStrokeView,
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = colorResource(
                    id =
                    AppColors.keyBackground
                ),
                contentColor = colorResource(id = AppColors.keyBackground)
            ),
            content = {
                CompositionLocalProvider {
                    Text(
                        text = digit.toString(),
                        fontSize = 26.sp,
                        modifier = Modifier.padding(0.dp),
                        color = colorResource(id = AppColors.keyText)
                    )
                }
            }
        )
    }
}

/**
 * Draws an icon button in the same 90dp slot as a digit key, or leaves the slot empty when
 * isVisible is false.
 */
@Composable
private fun IconKey(
    imageVector: ImageVector,
    contentDescription: String?,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .padding(5.dp)
            .size(80.dp),
        contentAlignment = Alignment.Center
    ) {
        // When hidden, the Box still takes its space, so the 0 key stays centred under 8 whether
        // or not the icon keys show.
        if (isVisible) {
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(80.dp)
            ) {
                Icon(
                    imageVector = imageVector,
                    contentDescription = contentDescription,
                    modifier = Modifier.size(40.dp),
                    tint = colorResource(id = AppColors.iconTint)
                )
            }
        }
    }
}

/**
 * Lays out the full keypad; onFingerprintClick and onBackspaceClick default to doing nothing, so a
 * caller that needs only digits can leave them out.
 */
@Composable
fun PasscodeKeyboard(
    isFingerprintVisible: Boolean,
    isBackspaceVisible: Boolean,
    onKeyClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onFingerprintClick: () -> Unit = {},
    onBackspaceClick: () -> Unit = {}
) {
    CompositionLocalProvider {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row fills the width and centres its three 90dp slots, so the columns of every
            // row line up at any screen width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Key(digit = 1, contentDescription = "key_1", onKeyClick = onKeyClick)
                Key(digit = 2, contentDescription = "key_2", onKeyClick = onKeyClick)
                Key(digit = 3, contentDescription = "key_3", onKeyClick = onKeyClick)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Key(digit = 4, contentDescription = "key_4", onKeyClick = onKeyClick)
                Key(digit = 5, contentDescription = "key_5", onKeyClick = onKeyClick)
                Key(digit = 6, contentDescription = "key_6", onKeyClick = onKeyClick)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Key(digit = 7, contentDescription = "key_7", onKeyClick = onKeyClick)
                Key(digit = 8, contentDescription = "key_8", onKeyClick = onKeyClick)
                Key(digit = 9, contentDescription = "key_9", onKeyClick = onKeyClick)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The fingerprint key has two descriptions: a localized one on the Icon and
                // bio_key on the outer Box, since IconKey applies the given modifier to that Box.
                IconKey(
                    imageVector = Icons.Rounded.Fingerprint,
                    contentDescription = stringResource(id = StringRes.fingerprintContentDescription),
                    modifier = Modifier.semantics {
                        contentDescription = "bio_key"
                    },
                    isVisible = isFingerprintVisible,
                    onClick = onFingerprintClick
                )
                Key(
                    digit = 0,
                    contentDescription = "key_0",
                    onKeyClick = onKeyClick
                )
                // The backspace Icon has no description of its own, so delete_key on the outer Box
                // is the only label for this key.
                IconKey(
                    imageVector = Icons.Rounded.Backspace,
                    contentDescription = null,
                    modifier = Modifier.semantics {
                        contentDescription = "delete_key"
                    },
                    isVisible = isBackspaceVisible,
                    onClick = onBackspaceClick
                )
            }
        }
    }
}
