/*
 * Value type holding a shortcut's name, optional icon and target URL.
 */
package app.core

import com.fenvetro.aurora.mobile.model.AppUrl

data class ShortcutItem(
    val name: String,
    val icon: String?,
    val url: AppUrl
)
