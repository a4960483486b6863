package com.fenvetro.aurora.mobile.android.repos.user.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so any item can be put in a Bundle or intent extra; the object cases carry no state
 * beyond their identity.
 */
sealed class MenuItem : Parcelable {

    @Parcelize data class ExternalUrl(val name: String, val url: String) : MenuItem()

    @Parcelize data class InternalUrl(val name: String, val url: String) : MenuItem()

    @Parcelize object Divider : MenuItem()

    @Parcelize object News : MenuItem()

    @Parcelize object TradeHistory : MenuItem()

    @Parcelize object AccountStatement : MenuItem()
}
