/*
 * Renders a vertical navigation menu in Compose from a list of menu view-model items. menuList
 * lays the items out in a column and hands each one to menuItem along with the click callback.
 * menuItem picks a row layout for each item kind and builds it from the shared title, groupTitle
 * and menuItemIcon helpers. iconResourceFor turns the item's icon key string into a drawable id,
 * and each row decides what to do when the key is unknown.
 */
package app.core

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel

/**
 * Used only for Title items. It uses the body2 style and the group-title colour, so headings read
 * smaller than the h6 entries drawn by title.
 */
@Composable
fun groupTitle(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier, color = colorResource(ColorRes.groupTitle), style = MaterialTheme.typography.body2)
}

@Composable
fun menuList(menuItems: List<MenuViewModel.Data.Item>, onMenuClick: (MenuViewModel.Data.Item) -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier applies to the Column only. Each row gets a fresh fillMaxWidth, so its
    // click area spans the whole menu width.
    Column(modifier, Arrangement.Top, Alignment.Start) {
        menuItems.forEach {
            menuItem(it, onMenuClick, Modifier.fillMaxWidth())
        }
    }
}

@Composable
fun menuItem(item: MenuViewModel.Data.Item, onMenuClick: (MenuViewModel.Data.Item) -> Unit, modifier: Modifier = Modifier) {
    // clickable comes before padding, so the ripple and touch area include the padding. Title and
    // Divider use the plain modifier instead, so they do not respond to clicks.
    val modifierMenuItem = modifier.clickable {
        onMenuClick(item)
    }.padding(horizontal = 16.dp, vertical = 12.dp)
    when (item) {
        is MenuViewModel.Data.Item.News -> {
            Row(modifierMenuItem, Arrangement.Start, Alignment.CenterVertically) {
                // iconResourceFor returns null for unknown keys, and these three kinds then fall
                // back to a fixed icon. For example, a News item with key "foo" shows
                // IconRes.news, while key "history_24" shows IconRes.history.
                menuItemIcon(item.icon.iconResourceFor() ?: IconRes.news)
                Spacer(Modifier.width(10.dp))
                title(stringResource(StringResources.news))
                // The weighted spacer fills the leftover width, pushing any later children to the
                // end edge. Nothing follows it here, so it only keeps the layout uniform with the
                // other rows.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        is MenuViewModel.Data.Item.AccountStatement -> {
            Row(modifierMenuItem, Arrangement.Start, Alignment.CenterVertically) {
                menuItemIcon(item.icon.iconResourceFor() ?: IconRes.accountStatement)
                Spacer(Modifier.width(10.dp))
                title(stringResource(StringResources.accountStatement))
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        is MenuViewModel.Data.Item.TradeHistory -> {
            Row(modifierMenuItem, Arrangement.Start, Alignment.CenterVertically) {
                menuItemIcon(item.icon.iconResourceFor() ?: IconRes.history)
                Spacer(Modifier.width(10.dp))
                title(stringResource(StringResources.tradeHistory))
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        is MenuViewModel.Data.Item.ExternalUrl -> {
            Row(modifierMenuItem, Arrangement.Start, Alignment.CenterVertically) {
                // For URL items an unknown key drops both the icon and its 10dp gap, so the name
                // starts right at the row's 16dp padding.
                item.icon.iconResourceFor()?.let {
                    menuItemIcon(it)
                    Spacer(Modifier.width(10.dp))
                }
                title(item.name)
                Spacer(modifier = Modifier.weight(1f))
                // The external-link icon sits at the trailing edge because the weighted spacer
                // before it takes the remaining width.
                menuItemIcon(IconRes.external)
            }
        }
        is MenuViewModel.Data.Item.InternalUrl -> {
            Row(modifierMenuItem, Arrangement.Start, Alignment.CenterVertically) {
                item.icon.iconResourceFor()?.let {
                    menuItemIcon(it)
                    Spacer(Modifier.width(10.dp))
                }
                title(item.name)
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        is MenuViewModel.Data.Item.Title -> {
            // Title rows use 8dp vertical padding instead of 12dp and have no click handler.
            Row(modifier.padding(horizontal = 16.dp, vertical = 8.dp), Arrangement.Start, Alignment.CenterVertically) {
                groupTitle(item.name)
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        is MenuViewModel.Data.Item.Divider -> {
            // The divider is inset horizontally only, keeping it in line with the 16dp row
            // padding.
            Divider(modifier = modifier.padding(horizontal = 16.dp))
        }
        is MenuViewModel.Data.Item.Settings -> {
            Row(modifierMenuItem, Arrangement.Start, Alignment.CenterVertically) {
                menuItemIcon(IconRes.settings)
                Spacer(Modifier.width(10.dp))
                title(item.userName)
                Spacer(modifier = Modifier.weight(1f))
                // The user name sits at the start and this fixed text is pushed to the end by the
                // spacer. It overrides title's default onSurface colour with its own colour
                // resource.
                title(stringResource(StringResources.settingsTrailingText), color = colorResource(ColorRes.settingsTrailingText))
            }
        }
    }
}

@Composable
fun title(text: String, modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.onSurface) {
    Text(text, modifier, color, style = MaterialTheme.typography.h6)
}

@Composable
fun menuItemIcon(iconRes: Int, modifier: Modifier = Modifier, size: Dp = 24.dp) {
    // Each icon is drawn as a square of the given size (24dp by default) and tinted with the
    // shared menu-icon colour, whatever colours the drawable itself has.
    Icon(ImageVector.vectorResource(iconRes), null, modifier.size(size), tint = colorResource(ColorRes.menuIcon))
}

// Maps a menu icon key to its vector drawable, or null for unknown keys.
fun String.iconResourceFor(): Int? {
    // Matching is exact and case-sensitive. For example, "PIN_change_24" maps to
    // IconRes.pinChange, but "pin_change_24" returns null.
    return when (this) {
        "dashboard_24" -> IconRes.dashboard
        "profile_24" -> IconRes.profile
        "support_24" -> IconRes.support
        "news_24" -> IconRes.news
        "reports_24" -> IconRes.reports
        "withdraw_24" -> IconRes.withdraw
        "deposit_24" -> IconRes.deposit
        "special_offer_24" -> IconRes.specialOffer
        "external_24" -> IconRes.external
        "history_24" -> IconRes.history
        "messages_24" -> IconRes.messages
        "faq_24" -> IconRes.faq
        "PIN_change_24" -> IconRes.pinChange
        "account_features_24" -> IconRes.accountFeatures
        else -> null
    }
}
