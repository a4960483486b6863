/*
 * Renders a confirmation card, centred vertically in the space the caller gives it, with an
 * optional title, body text and one or two action buttons whose labels are uppercased. Everything
 * inside takes onPrimary as its content colour. Button clicks launch the suspend callbacks in a
 * coroutine scope owned by this composition. Semantics descriptions on the card and on each button
 * give tests stable handles.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Both button styles default to the theme's button typography tinted with the secondary colour. If
 * cancelText is given but onCancelClick is null, the cancel button still shows, and tapping it
 * launches a coroutine that does nothing.
 */
@Composable
internal fun AuroraDialog(
    text: String,
    positiveText: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    cancelText: String? = null,
    positiveStyle: TextStyle = MaterialTheme.typography.button.copy(color = MaterialTheme.colors.secondary),
    cancelStyle: TextStyle = MaterialTheme.typography.button.copy(color = MaterialTheme.colors.secondary),
    onCancelClick: (suspend () -> Unit)? = null,
    onPositiveClick: suspend () -> Unit
) {
    // The scope survives recomposition and is cancelled when the dialog leaves composition, so a
    // callback that is still suspended at that moment is cancelled with it.
    val scope = rememberCoroutineScope()
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onPrimary){
        // fillMaxHeight lets the Box span the available height, so Center alignment places the
        // card in the vertical middle rather than at the top.
        Box(modifier = modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.primary)
                    .padding(horizontal = 24.dp, vertical = 20.dp)
                    .semantics {
                        // These fixed descriptions are not localised, so tests can find the card
                        // by this tag.
                        contentDescription = "confirmation_dialog"
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spacer sits inside the let, so a null title leaves no gap above the body
                // text.
                title?.let {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.h6
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                }
                // Medium alpha dims the body text relative to the full-alpha title.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium){
                    Text(
                        text = text,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.subtitle1
                    )
                }
                // Because every button gets weight 1f, the buttons share the row evenly and
                // Arrangement.End has no space left to shift. With two buttons each takes half the
                // row; with one, the positive button spans the whole row and its label is
                // right-aligned.
                Row(
                    modifier = Modifier
                        .padding(top = 25.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This button depends only on cancelText, not on whether a cancel callback was
                    // given.
                    cancelText?.let {
                        TextButton(
                            onClick = { scope.launch { onCancelClick?.invoke() } },
                            modifier = Modifier
                                .weight(1f)
                                .semantics { contentDescription = "cancel_button" }
                        ) {
                            Text(
                                text = it.uppercase(),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.End,
                                style = cancelStyle
                            )
                        }
                    }
                    // The positive button is always rendered, whatever the optional arguments are.
                    TextButton(
                        onClick = { scope.launch { onPositiveClick() } },
                        modifier = Modifier
                            .weight(1f)
                            .semantics { contentDescription = "ok_button" }
                    ) {
                        Text(
                            text = positiveText.uppercase(),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.End,
                            style = positiveStyle
                        )
                    }
                }
            }
        }
    }
}
