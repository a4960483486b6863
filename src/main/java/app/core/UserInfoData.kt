/*
 * Pairs the menu item list with the profile-deletion flag.
 */
package app.core

data class UserInfoData(
    val menuItems: List<com.fenvetro.aurora.mobile.android.repos.user.model.MenuItem>,
    val profileDeletionEnabled: Boolean,
)
