/*
 * Renders a vertical menu from a list of MenuItem values. MenuList places each item at full width
 * in a Column, and Item picks a row layout for each kind of item and sends taps to the callback.
 * MenuItemIcon supplies the tinted icon and Title supplies the themed text. A tap passes the
 * MenuItem itself back to onMenuClick, so the caller decides what each entry does.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.repos.user.model.MenuItem

import app.core.AppColors
import app.core.DrawableRes
import app.core.StringRes

@Composable
fun Item(item: MenuItem, onMenuClick: (MenuItem) -> Unit, modifier: Modifier = Modifier) {
    // The click handler is applied before the padding, so the whole padded area (16dp on the
    // sides, 12dp above and below) responds to a tap.
    val itemModifier = modifier
        .clickable { onMenuClick(item) }
        .padding(horizontal = 16.dp, vertical = 12.dp)
    // Each of the three fixed entries shows a 24dp icon, a 10dp gap and a localized title. Link
    // entries show their own name, and any kind not listed here renders nothing.
    when (item) {
        MenuItem.News ->
            Row(modifier = itemModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                MenuItemIcon(iconRes = DrawableRes.news, size = 24.dp)
                Spacer(modifier = Modifier.width(10.dp))
                Title(title = stringResource(StringRes.news))
                // The weighted spacer takes the leftover row width, which keeps the icon and title
                // pinned to the start edge.
                Spacer(modifier = Modifier.weight(1f, fill = true))
            }
        MenuItem.TradeHistory ->
            Row(modifier = itemModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                MenuItemIcon(iconRes = DrawableRes.tradeHistory, size = 24.dp)
                Spacer(modifier = Modifier.width(10.dp))
                Title(title = stringResource(StringRes.tradeHistory))
                Spacer(modifier = Modifier.weight(1f, fill = true))
            }
        MenuItem.AccountStatement ->
            Row(modifier = itemModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                MenuItemIcon(iconRes = DrawableRes.accountStatement, size = 24.dp)
                Spacer(modifier = Modifier.width(10.dp))
                Title(title = stringResource(StringRes.accountStatement))
                Spacer(modifier = Modifier.weight(1f, fill = true))
            }
        is MenuItem.ExternalUrl ->
            Row(modifier = itemModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Title(title = item.name)
                Spacer(modifier = Modifier.weight(1f, fill = true))
                // Here the spacer comes before the icon, so the 16dp external-link icon is pushed
                // to the row's end edge.
                MenuItemIcon(iconRes = DrawableRes.externalLink, size = 16.dp)
            }
        is MenuItem.InternalUrl ->
            Row(modifier = itemModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Internal links show only their name, with no trailing icon.
                Title(title = item.name)
                Spacer(modifier = Modifier.weight(1f, fill = true))
            }
        // The divider uses the incoming modifier rather than itemModifier, so it has no click
        // handler and no vertical padding.
        MenuItem.Divider -> {
            Divider(modifier = modifier.padding(horizontal = 16.dp))
        }
        else -> {}
    }
}

@Composable
fun MenuItemIcon(modifier: Modifier = Modifier, iconRes: Int, size: Dp) {
    // A null contentDescription marks the icon as decorative, leaving the adjacent title to carry
    // the meaning.
    Icon(
        imageVector = ImageVector.vectorResource(iconRes),
        contentDescription = null,
        modifier = modifier.size(size),
        tint = colorResource(AppColors.menuIcon)
    )
}

@Composable
fun MenuList(menuItems: List<MenuItem>, onMenuClick: (MenuItem) -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier applies only to the Column. An empty list produces an empty Column.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        menuItems.forEach {
            // Items render in list order, and each one gets its own fillMaxWidth modifier so every
            // row spans the menu's width.
            Item(item = it, onMenuClick = onMenuClick, modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
fun Title(title: String, modifier: Modifier = Modifier) {
    // The text colour comes from the theme's onSurface and the style from h6, so titles follow the
    // app theme.
    Text(
        text = title,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.h6
    )
}
