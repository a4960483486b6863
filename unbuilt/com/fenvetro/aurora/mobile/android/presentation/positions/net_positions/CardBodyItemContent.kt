/*
 * Draws one row of the net-positions list for the position at a given index. The row holds an
 * icon, the position's own block and a trailing icon button, with a thin divider underneath.
 * Tapping the row or the button sends input through onInput, using handlers built by positionClick
 * and positionIconClick. Each handler is remembered per onInput and position.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

import app.core.ContentDataSingletons
import app.core.IconRes
import app.core.ThreeWay

class CardBodyItemContent(
    private val positions: List<PositionData>,
    private val onInput: (NetPositionsViewModel.Input) -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within positions, or this throws IndexOutOfBoundsException.
        val position = positions[index]

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row's click handler is rebuilt only when onInput or position changes. The icon's
            // resource id is whatever ThreeWay.select returns, cast to Number, so a non-numeric
            // result throws ClassCastException.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember(onInput, position) { positionClick(onInput, position) })
                    .padding(start = 12.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is picked from the position size.
                Image(
                    painter = painterResource(
                        (ThreeWay.select(
                            position.size,
                            IconRes.positionIcon,
                            IconRes.positionIcon,
                            IconRes.positionIconAlternate
                        ) as Number).toInt()
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )

                // weight(1f) lets the block fill the width left between the icon and the button,
                // which keeps the button at the row's end.
                position.showPositionBlock(Modifier.weight(1f).padding(start = 8.dp))

                // Like the row click, this handler is remembered with onInput and position as
                // keys, so recomposition alone does not recreate it.
                IconButton(
                    onClick = remember(onInput, position) { positionIconClick(onInput, position) },
                    content = ContentDataSingletons.iconButtonContent()
                )
            }
            // Drawn under every row; a startIndent of 0 makes it span the full width.
            Divider(
                thickness = 0.5.dp,
                startIndent = 0.dp
            )
        }
    }
}
