/*
 * Lays out a header from one ModifyCashOrderViewModel.Data: a mini chart with instrument info
 * drawn over it, then a toolbar whose title is a grid showing the order side and order type. The
 * grid does not build its cells itself; it hands each entry to
 * FormHeaderGridSection.renderHeaderItem, which gets a GridItems key paired with the same data.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import app.core.ColorRes
import app.core.ItemGrid
import com.fenvetro.aurora.mobile.android.presentation.views.chart.MiniChart
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar

@Composable
internal fun FormHeader(data: ModifyCashOrderViewModel.Data, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Box draws its children in declaration order, so InstrumentInfo, coming after the chart,
        // is painted on top of it from the top-start corner.
        Box(contentAlignment = Alignment.TopStart) {
            // Quote and chart both come from the same Data, and the chart is fixed at 164 dp tall.
            MiniChart(
                quote = data.quoteTO,
                chart = data.chartTO,
                modifier = Modifier.height(164.dp)
            )

            InstrumentInfo(data = data)
        }
        // Each grid entry pairs a GridItems key with the whole Data, because renderHeaderItem
        // chooses which fields to read by key.
        AuroraBasicToolbar(title = {
            ItemGrid(
                items = listOf(
                    GridItems.Side to data,
                    GridItems.OrderType to data
                ),
                columns = 3,
                content = { FormHeaderGridSection.renderHeaderItem(it) },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            )
        }, backgroundColor = colorResource(ColorRes.headerBackground))
    }
}
