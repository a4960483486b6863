/*
 * Shows the selected environment in a tappable card, and tapping it opens a list of options in a
 * shared modal bottom sheet. A local flag records whether that list is open and decides which
 * arrow icon is drawn. The flag is set when the sheet is launched and cleared on selection or
 * dismissal. Choosing an option hides the sheet and passes the chosen value to onOptionSelect.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.core.ColorRes
import app.core.IconRes
import core.LocalGlobalModalBottomSheetState
import core.OptionList
import kotlinx.coroutines.launch

@Composable
fun EnvPicker(
    selectedEnv: String,
    showHint: Boolean,
    options: List<String>,
    onClick: () -> Unit,
    onOptionSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val sheetState = LocalGlobalModalBottomSheetState.current
    val scope = rememberCoroutineScope()
    // Held with remember rather than rememberSaveable, so it resets to false if the composable is
    // recreated; it only affects which icon is drawn.
    var isOptionsListShown by remember { mutableStateOf(false) }

    // Keyed on selectedEnv, so the handler is rebuilt only when selectedEnv changes; options and
    // the callbacks it captures are the ones current at that moment.
    val onClickState = remember(selectedEnv) {
        {
            // launch returns at once, so onClick and the flag update below run before the sheet is
            // actually shown.
            scope.launch {
                // The content lambda gets the sheet state used below to hide it, and the onDismiss
                // given here clears the flag on dismissals that skip OptionList's own callbacks.
                sheetState.showWithContent(onDismiss = { isOptionsListShown = false }) { modalSheetState ->
                    OptionList(
                        options = options,
                        selected = selectedEnv,
                        onSelect = { selectedEnv ->
                            scope.launch {
                                // hide suspends, so the flag is cleared only after it returns,
                                // while onOptionSelect below runs immediately; picking "staging"
                                // calls onOptionSelect("staging") as the sheet is still closing.
                                modalSheetState.hide()
                                isOptionsListShown = false
                            }
                            onOptionSelect(selectedEnv)
                        },
                        onDismiss = {
                            scope.launch {
                                // Same hide-then-clear order as selection, but no value is
                                // reported.
                                modalSheetState.hide()
                                isOptionsListShown = false
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            onClick()
            // Set synchronously, so the next recomposition already draws the expanded icon.
            isOptionsListShown = true
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The card and the icon button share one handler, so a tap on either opens the same sheet.
        Card(
            onClick = onClickState,
            shape = MaterialTheme.shapes.small,
            backgroundColor = colorResource(id = ColorRes.cardBackground),
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 8.dp)
                        .semantics {
                            // A fixed description that does not change with the displayed
                            // environment name.
                            contentDescription = "currency_type"
                        },
                    text = selectedEnv,
                    style = MaterialTheme.typography.subtitle1,
                    color = colorResource(id = ColorRes.cardText),
                    fontWeight = FontWeight.Medium,
                )
                // The weighted spacer takes the leftover width, pushing the icon button to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))
                IconButton(
                    onClick = onClickState,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                        .semantics {
                            contentDescription = "arrows"
                        }
                ) {
                    // When false the collapsed icon is drawn, and when true the expanded one is
                    // drawn.
                    val image = if (!isOptionsListShown) {
                        ImageVector.vectorResource(id = IconRes.optionsCollapsedIcon)
                    } else {
                        ImageVector.vectorResource(id = IconRes.optionsExpandedIcon)
                    }
                    // No description of its own; the enclosing button's semantics already provides
                    // one.
                    Icon(
                        imageVector = image,
                        contentDescription = null,
                        tint = colorResource(ColorRes.iconTint),
                    )
                }
            }
        }
        // When showHint changes, the old and new content fade out and in at the same time.
        updateTransition(targetState = showHint, label = "env_hint_transition").AnimatedContent(
            modifier = Modifier
                .align(Alignment.Start),
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            },
        ) {
        }
    }
}
