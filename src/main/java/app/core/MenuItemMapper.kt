/*
 * Converts a user-info response into UserInfoData by mapping its menu entries to MenuItem values
 * and reading a string flag from the user data that decides whether profile deletion is offered.
 * Each entry is first given a display mode, either primary button or plain menu item, and is then
 * mapped by its type. In-app entries are matched by exact url against three fixed routes. Entries
 * whose type or in-app url is not handled map to null, and toMenuItems drops them while keeping
 * the order of the rest.
 */
package app.core

import com.fenvetro.aurora.mobile.android.repos.user.model.MenuItem
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemDisplayTypeEnum
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTO
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTypeEnum
import com.fenvetro.mobile.dxplatform.api.menu.UrlParamTO
import com.fenvetro.mobile.dxplatform.api.user.UserInfoResponseTO

/**
 * Deletion is enabled only when the value equals the string "true" exactly. Any other value,
 * including null, compares as false.
 */
fun UserInfoResponseTO.toUserMenu(): UserInfoData = UserInfoData(
    menuItems = (menuItems as List<MenuItemTO>).toMenuItems(),
    profileDeletionEnabled = "true" == userData.getValueByKey("is_user_deletion_enabled"),
)

fun List<MenuItemTO>.toMenuItems(): List<MenuItem> = mapNotNull { menuItemTO ->
    menuItemTO.toMenuItem()
}

fun MenuItemTO.toMenuItem(): MenuItem? {
    val displayMode = getDisplayMode()
    return when (type) {
        MenuItemTypeEnum.IN_APP -> {
            mapSpecialItem(displayMode)
        }

        MenuItemTypeEnum.INTERNAL_WEB -> {
            // Each URL parameter is reduced to its name. Every element of params must be a
            // UrlParamTO, or the cast throws ClassCastException.
            MenuItem.InternalUrl(
                name = name,
                url = url,
                icon = icon,
                params = params.map { (it as UrlParamTO).name },
                displayMode = displayMode,
            )
        }

        MenuItemTypeEnum.EXTERNAL_WEB -> {
            MenuItem.ExternalUrl(
                name = name,
                url = url,
                icon = icon,
                params = params.map { (it as UrlParamTO).name },
                displayMode = displayMode,
            )
        }

        MenuItemTypeEnum.SEPARATOR -> {
            MenuItem.Divider(displayMode = displayMode)
        }

        MenuItemTypeEnum.TITLE -> {
            MenuItem.Title(
                name = name,
                displayMode = displayMode,
            )
        }

        else -> null
    }
}

/**
 * Only PRIMARY_BUTTON gives the button mode. Any other display type, including null, falls back to
 * MENU_ITEM.
 */
private fun MenuItemTO.getDisplayMode(): MenuItem.DisplayMode {
    return if (displayType == MenuItemDisplayTypeEnum.PRIMARY_BUTTON) {
        MenuItem.DisplayMode.PRIMARY_BUTTON
    } else {
        MenuItem.DisplayMode.MENU_ITEM
    }
}

private fun MenuItemTO.mapSpecialItem(displayMode: MenuItem.DisplayMode): MenuItem? = when (url) {
    "app://content/history/trades" -> MenuItem.TradeHistory(
        displayMode = displayMode,
        icon = icon,
    )

    "app://content/news" -> MenuItem.News(
        displayMode = displayMode,
        icon = icon,
    )

    "app://content/account/statement" -> MenuItem.AccountStatement(
        displayMode = displayMode,
        icon = icon,
    )

    else -> null
}
