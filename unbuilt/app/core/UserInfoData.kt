package app.core

/**
 * Holds the menu entries and whether profile deletion is offered.
 */
data class UserInfoData(
    val menuItems: List<MenuItems>,
    val profileDeletionEnabled: Boolean,
)
