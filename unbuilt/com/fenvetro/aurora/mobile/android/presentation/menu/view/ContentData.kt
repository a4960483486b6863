/*
 * Renders the loaded menu screen: a scaffold whose toolbar sits above a scrolling column holding a
 * currency picker, an account card and the menu list. Every user interaction becomes a
 * MenuViewModel.Action passed to onAction. The only state kept here is the scroll position.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.isScrolled

@Composable
fun ContentData(
    data: MenuViewModel.Data,
    modifier: Modifier = Modifier,
    onAction: (MenuViewModel.Action) -> Unit
) {
    // One scroll state is shared: the column scrolls with it and the toolbar reads its isScrolled
    // flag from it.
    val scrollState = rememberScrollState()
    // The column gets the scaffold's inner padding so its content is laid out clear of the top
    // bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            Toolbar(
                title = data.title,
                isScrolled = scrollState.isScrolled,
                onBackClick = { onAction(MenuViewModel.Action.Back) }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .verticalScroll(state = scrollState)
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Opening the picker and choosing a value are separate actions: a click sends
            // CurrencyClick, and a selection sends SelectCurrency with the chosen currency. The
            // semantics block gives the picker a fixed content description.
            CurrencyPicker(
                currency = data.currency,
                currencies = data.currencies,
                onClick = { onAction(MenuViewModel.Action.CurrencyClick) },
                onSelect = { onAction(MenuViewModel.Action.SelectCurrency(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .semantics { contentDescription = "currency_switch_button" }
            )

            // The start, top and end padding keep the card aligned with the picker's 16dp inset
            // and leave 12dp between the two.
            FrontAccountCard(
                account = data.account,
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                onClick = { onAction(MenuViewModel.Action.AccountClick) },
                onAccountSelect = { account -> onAction(MenuViewModel.Action.SelectAccount(account)) }
            )

            // A click on an item sends that item wrapped in ItemClick.
            MenuList(
                data = data.items,
                onItemClick = { onAction(MenuViewModel.Action.ItemClick(it)) },
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }
}
