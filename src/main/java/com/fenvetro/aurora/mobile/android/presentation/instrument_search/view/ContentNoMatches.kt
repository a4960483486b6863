/*
 * Shows one line of no-matches text, centered in a constraint layout that fills the space the
 * caller's modifier allows.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import app.core.ColorRes
import app.core.StringResources

@Composable
fun ContentNoMatches(
    modifier: Modifier = Modifier
) {
    // fillMaxSize is added after the caller's modifier, so centering is measured against the full
    // available area rather than the text's own size.
    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ) {
        val text = createRef()
        Text(
            modifier = Modifier.constrainAs(text) {
                // Centers the text both horizontally and vertically within the parent layout.
                centerTo(parent)
            },
            text = stringResource(id = StringResources.noMatches),
            color = colorResource(id = ColorRes.noMatchesText),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.h6
        )
    }
}
