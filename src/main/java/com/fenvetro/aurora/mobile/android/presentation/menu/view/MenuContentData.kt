/*
 * Draws the menu from one MenuViewModel.Data snapshot into a single Column that scrolls with the
 * caller's ScrollState, so whoever owns that state sees this list's scroll. The private title()
 * maps each Item variant to its visible text, taking fixed entries from string resources and
 * server items from their own names. Buttons and clickable list rows report taps the same way, so
 * the view model cannot tell which of the two was tapped.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel

/**
 * The menu's data (written from [MenuContent], its caller): the primary buttons in a row on top, then
 * the menu list (the settings entry, a divider and the server's items). A tap on a button or an item
 * sends [MenuViewModel.Input.OnMenuItemClick] with that item.
 */
@Composable
fun contentData(
    data: MenuViewModel.Data,
    onAction: (MenuViewModel.Input) -> Unit,
    scrollState: ScrollState,
) {
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState)) {
        // The button row is left out entirely when there are no buttons, so no empty padded strip
        // is drawn.
        if (data.buttons.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each button takes its label from title(), so a Settings item shows the same text
                // here as in the list.
                data.buttons.forEach { item ->
                    OutlinedButton(onClick = { onAction(MenuViewModel.Input.OnMenuItemClick(item)) }) {
                        Text(text = item.title())
                    }
                }
            }
        }
        // Items are drawn in list order; Divider and Title are not clickable, and every other
        // variant becomes a full-width clickable row.
        data.menuItems.forEach { item ->
            when (item) {
                // Divider is matched by equality rather than with is, as it is an object.
                MenuViewModel.Data.Item.Divider -> Divider()
                is MenuViewModel.Data.Item.Title -> Text(
                    text = item.name,
                    style = MaterialTheme.typography.subtitle2,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
                )
                else -> Text(
                    text = item.title(),
                    style = MaterialTheme.typography.body1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onAction(MenuViewModel.Input.OnMenuItemClick(item)) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
    }
}

/**
 * Settings shows the user name and falls back to the settings string when that name is empty, so
 * userName "" gives the settings title. Title, ExternalUrl and InternalUrl show their own name.
 * The when has no else branch, so a new Item variant must be added here before the code compiles.
 */
@Composable
private fun MenuViewModel.Data.Item.title(): String = when (this) {
    is MenuViewModel.Data.Item.Settings -> userName.ifEmpty { stringResource(R.string.settings_title) }
    is MenuViewModel.Data.Item.News -> stringResource(R.string.menu_news)
    is MenuViewModel.Data.Item.TradeHistory -> stringResource(R.string.menu_trade_history)
    is MenuViewModel.Data.Item.AccountStatement -> stringResource(R.string.menu_account_statement)
    is MenuViewModel.Data.Item.Title -> name
    is MenuViewModel.Data.Item.ExternalUrl -> name
    is MenuViewModel.Data.Item.InternalUrl -> name
    // Divider is never drawn as text in contentData, so an empty string is enough here.
    MenuViewModel.Data.Item.Divider -> ""
}
