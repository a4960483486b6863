/*
 * Lays out a list row by row in a fixed number of equal-width columns. It works out how many rows
 * are needed, maps each row and column pair to a list index, and passes that element to the
 * caller's content lambda inside a weighted cell.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.math.ceil

@Composable
fun <ITEM> Grid(
    items: List<ITEM>,
    columns: Int,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    modifier: Modifier = Modifier,
    content: @Composable  (ITEM) -> Unit,
) {
    // Rounds up so a partly filled last row is still drawn; for example, 5 items in 3 columns
    // gives ceil(1.67) = 2 rows.
    val rows = ceil(items.size.toFloat() / columns).toInt()

    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start,
    ) {
        if (items.isNotEmpty()) {
            for (rowIndex in 0 until rows) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = horizontalArrangement,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    for (columnsIndex in 0 until columns) {
                        // Indices run across each row first, so with 3 columns the cell at row 1,
                        // column 2 maps to index 5.
                        val itemIndex = (rowIndex * columns) + columnsIndex
                        // Cells past the end of the list stay empty
                        val item = runCatching { items[itemIndex] }.getOrNull()
                        // Every cell takes the same weight, even when it is empty, so a short last
                        // row keeps the same column widths as the full rows above it.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // A null element in the list is also left blank, just like an index
                            // past the end.
                            if (item != null) {
                                content.invoke(item)
                            }
                        }
                    }
                }
            }
        }
    }
}
