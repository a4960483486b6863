/*
 * Converts a menu response into a list of menu entries through typed mappings registered in
 * `mappings`. `toMenuList` maps each item, and `toMenuEntry` picks the title, separator, link or
 * button mapping from the item type and display type. Link and button entries then map the same
 * item again to an `AppUrl`. Each `map()` call gets its target type either explicitly or inferred
 * from the expected type.
 */
package app.core

import com.fenvetro.aurora.mobile.model.AppUrl
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemDisplayTypeEnum
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTO
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTypeEnum
import com.fenvetro.mobile.dxplatform.api.menu.MenuResponseTO

/**
 * There is one mapping per source and target pair, covering each `map()` target used in this file.
 */
val mappings: List<Mapping> = listOf(
  menuListMapping(),
  menuEntryMapping(),
  separatorEntryMapping(),
  titleEntryMapping(),
  linkEntryMapping(),
  buttonEntryMapping(),
  appUrlMapping()
)

fun menuListMapping() = Mapping<MenuResponseTO, List<MenuEntry>>(::toMenuList)

fun menuEntryMapping() = Mapping<MenuItemTO, MenuEntry>(::toMenuEntry)

fun separatorEntryMapping() = Mapping<MenuItemTO, MenuEntry.SeparatorEntry>(::toSeparatorEntry)

fun titleEntryMapping() = Mapping<MenuItemTO, MenuEntry.TitleEntry>(::toTitleEntry)

fun linkEntryMapping() = Mapping<MenuItemTO, MenuEntry.LinkEntry>(::toLinkEntry)

fun buttonEntryMapping() = Mapping<MenuItemTO, MenuEntry.ButtonEntry>(::toButtonEntry)

fun appUrlMapping() = Mapping<MenuItemTO, AppUrl>(::toAppUrl)

fun MappingTransaction.toMenuList(
  menuResponse: MenuResponseTO
): List<MenuEntry> {
  // The element target `MenuEntry` is inferred from the return type, so each item goes through
  // `toMenuEntry`, and an empty item list gives an empty result.
  return menuResponse.menuItems.map { it.map() }
}

fun MappingTransaction.toMenuEntry(item: MenuItemTO): MenuEntry {
  // For example, IN_APP with PRIMARY_BUTTON gives a ButtonEntry, while IN_APP with any display
  // type other than MENU_ITEM or PRIMARY_BUTTON gives a SeparatorEntry.
  return when (item.type) {
    MenuItemTypeEnum.TITLE -> item.map<MenuEntry.TitleEntry>()
    MenuItemTypeEnum.SEPARATOR -> item.map<MenuEntry.SeparatorEntry>()
    MenuItemTypeEnum.IN_APP,
    MenuItemTypeEnum.EXTERNAL_WEB,
    MenuItemTypeEnum.INTERNAL_WEB -> {
      when (item.displayType) {
        MenuItemDisplayTypeEnum.MENU_ITEM -> item.map<MenuEntry.LinkEntry>()
        MenuItemDisplayTypeEnum.PRIMARY_BUTTON -> item.map<MenuEntry.ButtonEntry>()
        else -> item.map<MenuEntry.SeparatorEntry>()
      }
    }
    else -> item.map<MenuEntry.SeparatorEntry>()
  }
}

fun MappingTransaction.toTitleEntry(item: MenuItemTO): MenuEntry.TitleEntry {
  return MenuEntry.TitleEntry(title = item.name)
}

fun MappingTransaction.toSeparatorEntry(
  @Suppress("UNUSED_PARAMETER") item: MenuItemTO
): MenuEntry.SeparatorEntry {
  // The same separator object is returned for every item.
  return MenuEntry.SeparatorEntry
}

fun MappingTransaction.toLinkEntry(item: MenuItemTO): MenuEntry.LinkEntry {
  return MenuEntry.LinkEntry(
    title = item.name,
    iconName = item.icon?.takeIf { it.isNotBlank() },
    appUrl = item.map()
  )
}

fun MappingTransaction.toButtonEntry(item: MenuItemTO): MenuEntry.ButtonEntry {
  return MenuEntry.ButtonEntry(
    title = item.name,
    iconName = item.icon?.takeIf { it.isNotBlank() },
    appUrl = item.map()
  )
}

fun MappingTransaction.toAppUrl(item: MenuItemTO): AppUrl {
  val type = when (item.type) {
    MenuItemTypeEnum.INTERNAL_WEB -> AppUrl.Type.INTERNAL_WEB
    MenuItemTypeEnum.EXTERNAL_WEB -> AppUrl.Type.EXTERNAL_WEB
    MenuItemTypeEnum.IN_APP -> AppUrl.Type.IN_APP
    else -> error("MenuItemTO with type ${item.type} cannot be mapped to AppUrl")
  }
  return AppUrl(
    urlFormat = item.url,
    urlType = type,
    urlParams = item.params.map { param ->
      AppUrl.Param(name = param.name)
    }
  )
}
