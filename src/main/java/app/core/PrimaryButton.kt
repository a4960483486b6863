/*
 * Immutable holder pairing a button name, an optional icon string and an AppUrl.
 */
package app.core

import com.fenvetro.aurora.mobile.model.AppUrl

data class PrimaryButton(
    val name: String,
    val icon: String?,
    val url: AppUrl
)
