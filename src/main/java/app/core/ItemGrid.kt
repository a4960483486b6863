/*
 * Lays out a list as a fixed-column grid. It builds one Row per group of `columns` items inside a
 * Column and puts each item in an equal-width cell. The last row is padded with empty cells so its
 * items keep the same widths as the rows above.
 */
package app.core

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
fun <T> ItemGrid(
    items: List<T>,
    columns: Int,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable (T) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        if (items.isNotEmpty()) {
            // Rounds up so a partial last row still gets drawn; for example, 7 items in 3 columns
            // gives 7/3 = 2.33, which becomes 3 rows.
            val rows = ceil(items.size.toFloat() / columns).toInt()
            for (row in 0 until rows) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = horizontalArrangement,
                    verticalAlignment = verticalAlignment
                ) {
                    for (col in 0 until columns) {
                        // Walks the list row by row; with 3 columns, row 2 and column 1 map to
                        // index 2*3+1 = 7.
                        val index = row * columns + col
                        // Cells past the end of the list stay empty but still take their share of the row
                        val item = runCatching { items[index] }.getOrNull()
                        // Every cell gets weight 1, so each of the `columns` cells takes the same
                        // width.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart,
                            propagateMinConstraints = false
                        ) {
                            // A null element in the list also leaves its cell empty, the same as a
                            // slot past the end.
                            if (item != null) content(item)
                        }
                    }
                }
            }
        }
    }
}
