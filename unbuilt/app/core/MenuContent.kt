/*
 * Builds the scrolling menu screen. ContentData stacks a button section above a menu list inside a
 * vertically scrolling column. Clicks from either part reach onAction as an OnMenuItemClick input.
 * ButtonSection sizes buttons from the screen width so two fit per row, and draws nothing for an
 * empty list.
 */
package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode

/**
 * Title and Divider items make this section throw through error, so they must not be among the
 * items passed in.
 */
@Composable
fun ButtonSection(
    items: List<MenuViewModel.Data.Item>,
    onItemClick: (MenuViewModel.Data.Item) -> Unit,
    modifier: Modifier = Modifier
) {
    // With no items, nothing is emitted, not even the padding or the divider.
    if (items.isNotEmpty()) {
        val interval = 8.dp
        // The same value pads the Column horizontally and is subtracted twice in itemWidth.
        val screenPadding = 16.dp
        Column(
            modifier.padding(horizontal = screenPadding, vertical = 0.dp),
            Arrangement.Top, Alignment.Start
        ) {
            FlowRow(
                mainAxisSize = SizeMode.Expand,
                mainAxisAlignment = MainAxisAlignment.SpaceBetween,
                mainAxisSpacing = interval,
                crossAxisSpacing = interval
            ) {
                // Width comes from the device configuration in dp rather than measured
                // constraints. For a 360 dp screen: 360 − 8 = 352, minus 32 = 320, halved gives
                // 160 dp per button. Two buttons plus the 8 dp gap fill the 328 dp between the
                // side paddings.
                val availableWidth: Dp = LocalConfiguration.current.screenWidthDp.dp - interval
                val itemWidth: Dp = (availableWidth - screenPadding * 2) / 2

                // For five items, indices 0–3 take itemWidth in two rows and index 4 fills the
                // third row.
                for (i in items.indices) {
                    // With an odd number of buttons the last one takes the whole row
                    val buttonModifier =
                        if (i == items.lastIndex && items.size % 2 > 0) Modifier.fillMaxWidth() else
                            Modifier.requiredWidth(itemWidth)
                    val item = items[i]
                    // URL items show their own name, and the other button items use a string
                    // resource.
                    val text = when (item) {
                        is MenuViewModel.Data.Item.News -> stringResource(StringResources.news)
                        is MenuViewModel.Data.Item.TradeHistory -> stringResource(StringResources.tradeHistory)
                        is MenuViewModel.Data.Item.AccountStatement -> stringResource(StringResources.accountStatement)
                        is MenuViewModel.Data.Item.Title -> error("Impossible")
                        is MenuViewModel.Data.Item.Settings -> stringResource(StringResources.settings)
                        is MenuViewModel.Data.Item.Divider -> error("Impossible")
                        is MenuViewModel.Data.Item.ExternalUrl -> item.name
                        is MenuViewModel.Data.Item.InternalUrl -> item.name
                    }
                    // item is a fresh val each iteration, so every button reports its own item.
                    primaryButton(text, buttonModifier, onClick = { onItemClick(item) })
                }
            }
            // The divider is inside the padded Column, so it is inset by screenPadding on both
            // sides.
            Divider(Modifier.padding(top = 16.dp))
        }
    }
}

/**
 * The default scrollState is remembered across recompositions. Passing one in lets a caller read
 * or drive the scroll position.
 */
@Composable
fun ContentData(
    data: MenuViewModel.Data,
    onAction: (MenuViewModel.Input) -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState()
) {
    // Scrolling is applied after the caller's modifier, so the caller's size and padding wrap the
    // scrolling area.
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both sections wrap clicks identically, so onAction gets the same input type wherever the
        // item appeared.
        ButtonSection(data.buttons, { onAction(MenuViewModel.Input.OnMenuItemClick(it)) }, Modifier.padding(top = 20.dp))
        menuList(data.menuItems, { onAction(MenuViewModel.Input.OnMenuItemClick(it)) })
    }
}
