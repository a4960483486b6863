/*
 * Shows one instrument search result as a fixed-height clickable row, with the query coloured
 * inside the instrument name and description. SearchResultItem places the name, description,
 * favourite button and divider in a ConstraintLayout and turns each text into an AnnotatedString
 * with getHighlightedString. For the name, findPathWithSlash first matches the query against the
 * start of the text, so a query typed without a slash can still match a name that contains one.
 * splitHighlightParts then cuts the text into normal and highlighted pieces, which are coloured
 * and joined in order.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

import app.core.ColorRes
import app.core.FavouriteButton

import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel

/**
 * onClick is attached to the whole 60dp row, while favourite taps are passed separately to
 * FavouriteButton as onFavouritesClick.
 */
@Composable
internal fun SearchResultItem(
    item: SearchViewModel.Data.Item,
    highlightedPart: String,
    onFavouritesClick: () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clickable(
                role = Role.Button,
                onClick = onClick,
            ),
    ) {
        val (title, subtitle, favouriteButton, dividerRef) = createRefs()
        // The name passes includePath = true, so it is highlighted only when the query, with at
        // most one slash added, matches its start. The description below passes false and
        // highlights every occurrence of the raw query.
        val highlightedTitle = item.name.getHighlightedString(highlightedPart, true)
        Text(
            text = highlightedTitle,
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start, 16.dp)
            }.semantics { contentDescription = item.symbol },
            color = colorResource(ColorRes.primaryText),
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Normal,
        )
        val highlightedSubtitle = item.description.getHighlightedString(
            highlightedPart,
            false,
            normalColor = colorResource(ColorRes.secondaryText),
        )
        Text(
            text = highlightedSubtitle,
            modifier = Modifier.constrainAs(subtitle) {
                top.linkTo(title.bottom, 4.dp)
                start.linkTo(title.start)
                bottom.linkTo(parent.bottom)
            },
            style = MaterialTheme.typography.caption,
        )
        // The chain is packed and the subtitle is linked to both title.bottom and parent.bottom,
        // so name and description stay together and are centred as a pair in the 60dp height.
        createVerticalChain(title, subtitle, chainStyle = ChainStyle.Packed)

        FavouriteButton(
            item.isInFavourites,
            Modifier.constrainAs(favouriteButton) {
                centerVerticallyTo(parent)
                end.linkTo(parent.end)
            },
            onFavouritesClick,
        )

        // The divider is anchored only to the bottom, and its 16dp indent lines it up with the
        // texts' start margin.
        Divider(
            color = colorResource(ColorRes.divider),
            thickness = 1.dp,
            startIndent = 16.dp,
            modifier = Modifier.constrainAs(dividerRef) {
                bottom.linkTo(parent.bottom)
            }
        )
    }
}

@Composable
private fun String.getHighlightedString(
    highlight: String,
    includePath: Boolean,
    normalColor: Color = colorResource(ColorRes.primaryText),
    highlightColor: Color = colorResource(ColorRes.highlight),
): AnnotatedString {
    // Example: the name "EUR/USD" with the query "eurus" resolves to "eur/us", which gives the
    // pieces "EUR/US" highlighted and "D" normal.
    val parts = splitHighlightParts(this, if (includePath) findPathWithSlash(this, highlight) else highlight)
    return buildAnnotatedString {
        for (part in parts) {
            val style = when (part) {
                is QueryText.Highlighted -> SpanStyle(color = highlightColor)
                is QueryText.Normal -> SpanStyle(color = normalColor)
            }
            // Pieces are appended in order, so the result is the receiver's text with only colours
            // added.
            withStyle(style) {
                append(part.value)
            }
        }
    }
}

// Returns the query as it appears at the start of the text, also trying it with one '/' inserted
// inside; empty if there is no match.
private fun findPathWithSlash(string: String, highlight: String): String {
    // An empty query returns here, because every string starts with "", and so ends up with no
    // highlight.
    if (string.startsWith(highlight, ignoreCase = true)) {
        return highlight
    }
    // Tries a slash before each character after the first; a one-character query skips the loop,
    // because 1..0 is empty. Matching ignores case, but the returned string keeps the query's
    // casing.
    for (i in 1..highlight.lastIndex) {
        val withSlash = StringBuilder(highlight).insert(i, "/").toString()
        if (string.startsWith(withSlash, ignoreCase = true)) {
            return withSlash
        }
    }
    return ""
}

private fun splitHighlightParts(string: String, highlightString: String): List<QueryText> {
    // With an empty highlight, indexOf would return 0 without consuming anything and the loop
    // would never end, so this case becomes one normal piece up front.
    if (highlightString.isEmpty()) {
        return listOf(QueryText.Normal(string))
    }
    return buildList {
        var restOfTheString = string
        // Each pass removes at least the highlight's length, so the loop ends. Example: "abcab"
        // with "AB" yields "ab" highlighted, "c" normal and "ab" highlighted.
        while (restOfTheString.isNotEmpty()) {
            val idx = restOfTheString.indexOf(highlightString, ignoreCase = true)
            if (idx == -1) {
                add(QueryText.Normal(restOfTheString))
                restOfTheString = ""
            } else {
                if (idx == 0) {
                    // Substrings are cut from the text, not the query, so highlighted pieces keep
                    // the text's own casing.
                    add(QueryText.Highlighted(restOfTheString.substring(0, highlightString.length)))
                    restOfTheString = restOfTheString.substring(highlightString.length)
                } else {
                    add(QueryText.Normal(restOfTheString.substring(0, idx)))
                    add(QueryText.Highlighted(restOfTheString.substring(idx, idx + highlightString.length)))
                    restOfTheString = restOfTheString.substring(idx + highlightString.length)
                }
            }
        }
    }
}
