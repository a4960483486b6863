/*
 * Draws an empty state that fills its parent: a dimmed message centred above a text button whose
 * label is shown in uppercase.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import com.fenvetro.aurora.mobile.android.presentation.theme.textColor

@Composable
fun ContentEmpty(messageText: String, buttonText: String, onClick: () -> Unit = {}) {
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        // The message uses the background's content colour at ALPHA_EMPTY opacity, so it reads
        // softer than the button label.
        Text(text = messageText, color = MaterialTheme.colors.onBackground.copy(ALPHA_EMPTY), style = MaterialTheme.typography.h6)
        TextButton(onClick = onClick) {
            // Uppercasing uses the current locale list, so case rules follow the device language.
            Text(text = buttonText.toUpperCase(LocaleList.current), color = MaterialTheme.colors.textColor)
        }
    }
}

const val ALPHA_EMPTY = 0.6f
