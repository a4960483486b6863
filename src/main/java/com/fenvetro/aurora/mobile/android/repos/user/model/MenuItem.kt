package com.fenvetro.aurora.mobile.android.repos.user.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so any item can be put in a Bundle or intent extra. Each item says where it shows
 * (displayMode): in the menu list or as a primary button.
 */
sealed class MenuItem : Parcelable {

    abstract val displayMode: DisplayMode

    enum class DisplayMode { MENU_ITEM, PRIMARY_BUTTON }

    @Parcelize data class ExternalUrl(
        val name: String,
        val url: String,
        val icon: String?,
        val params: List<String>,
        override val displayMode: DisplayMode,
    ) : MenuItem()

    @Parcelize data class InternalUrl(
        val name: String,
        val url: String,
        val icon: String?,
        val params: List<String>,
        override val displayMode: DisplayMode,
    ) : MenuItem()

    @Parcelize data class Title(val name: String, override val displayMode: DisplayMode) : MenuItem()

    @Parcelize data class Divider(override val displayMode: DisplayMode) : MenuItem()

    @Parcelize data class News(override val displayMode: DisplayMode, val icon: String?) : MenuItem()

    @Parcelize data class TradeHistory(override val displayMode: DisplayMode, val icon: String?) : MenuItem()

    @Parcelize data class AccountStatement(override val displayMode: DisplayMode, val icon: String?) : MenuItem()
}
