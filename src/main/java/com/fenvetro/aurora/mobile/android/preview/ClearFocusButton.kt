/*
 * Text button that, when tapped, clears focus from whichever element currently holds it.
 */
package com.fenvetro.aurora.mobile.android.preview

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager

@Composable
internal fun ClearFocusButton() {
    // The focus manager is read here during composition, because a composition local cannot be
    // read inside the non-composable click callback.
    val focusManager = LocalFocusManager.current
    TextButton(
        onClick = {
            focusManager.clearFocus()
        }
    ) {
        Text(
            text = "Clear focus",
            color = MaterialTheme.colors.secondary
        )
    }
}
