/*
 * Draws a search toolbar: an optional back button, a single-line search field that fills the
 * remaining width, and a clear button. Toolbar keeps no state of its own. The caller passes the
 * current query and gets each edit through onQueryChange, so the shown text changes only when the
 * caller passes the new value back in. SearchField asks for focus once, when it first enters
 * composition, and gaining focus opens the soft keyboard.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.core.ColorRes
import com.fenvetro.aurora.mobile.android.presentation.views.ElevatingToolbar
import app.core.StringResources

@Composable
fun Toolbar(
    onQueryChange: (String) -> Unit,
    onClearClick: () -> Unit,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    query: String = "",
    elevated: Boolean = false
) {
    // Modifier.weight below resolves inside this content block's scope.
    ElevatingToolbar(modifier = modifier, elevated = elevated) {
        // The back button is shown only when a handler is supplied.
        if (onBackClick != null) {
            IconButton(onClick = onBackClick, content = ToolbarComposableSingletons.arrowBackIcon)
        }

        SearchField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.weight(1f).run {
                // With onBackClick = null the field gets a 26.dp start inset. Otherwise the back
                // icon comes before it and the inset is 0.dp.
                val extraStartPadding = if (onBackClick != null) {
                    0.dp
                } else {
                    26.dp
                }

                padding(start = extraStartPadding)
            }.semantics {
                // Gives accessibility services a label for the field.
                contentDescription = "search"
            }
        )

        // For an empty query the clear button is left out, and the weighted field takes the freed
        // space.
        if (query.isNotEmpty()) {
            IconButton(onClick = onClearClick, content = ToolbarComposableSingletons.closeIcon)
        }
    }
}

@Composable
private fun SearchField(
    value: String,
    modifier: Modifier = Modifier,
    placeholder: String = stringResource(id = StringResources.search_placeholder),
    placeholderColor: Color = colorResource(id = ColorRes.search_placeholder),
    textColor: Color = colorResource(id = ColorRes.search_text),
    onValueChange: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // remember keeps the same requester across recompositions, so the LaunchedEffect below focuses
    // the instance attached to the field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.focusRequester(focusRequester).onFocusChanged {
            // Runs on every focus gain, including the initial request below, so the keyboard opens
            // each time.
            if (it.isFocused) {
                keyboardController?.show()
            }
        },
        textStyle = MaterialTheme.typography.h6.copy(color = textColor),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        singleLine = true,
        maxLines = 1,
        cursorBrush = SolidColor(textColor),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.TopStart) {
                // The placeholder is drawn at the top start, under the text area, only while the
                // value is empty.
                if (value.isEmpty()) {
                    Text(
                        text = placeholder,
                        color = placeholderColor,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.h6
                    )
                }
                // The decoration box must call innerTextField, or the editable text is never
                // drawn.
                innerTextField()
            }
        }
    )

    // Keyed on Unit, so it runs once per entry into composition rather than on each recomposition,
    // after the focusRequester modifier is attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
