/*
 * Builds streams of one external link each for the end-user agreement, password reset, sign-in and
 * sign-up. Each stream reads the URL from the auth links response and maps an empty one to null.
 * It appends the analytics super properties and chooses browser or in-app opening. Equal
 * consecutive results are dropped, so collectors see only changes.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import app.core.Analytics
import app.core.AuthApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ExternalLinksInteractor(
    private val authApi: AuthApi,
    private val analytics: Analytics
) {

    /**
     * An empty link becomes null before analytics are appended, so the flow emits null rather than
     * a bare query string.
     */
    fun endUserAgreementLinks(): Flow<ExternalLink?> =
        authApi.links().toFlow()
            .map { it.links?.endUserAgreementLink?.takeIf { it.isNotEmpty() } }
            .map { it?.appendAnalytics() }
            .map { it.toExternalLink() }
            .distinctUntilChanged()

    fun passwordResetLinks(): Flow<ExternalLink?> =
        authApi.links().toFlow()
            .map { it.links?.passwordResetLink?.takeIf { it.isNotEmpty() } }
            .map { it?.appendAnalytics() }
            .map { it.toExternalLink() }
            .distinctUntilChanged()

    fun signInLinks(): Flow<ExternalLink?> =
        authApi.links().toFlow()
            .map { it.links?.signInLink?.takeIf { it.isNotEmpty() } }
            .map { it?.appendAnalytics() }
            .map { it.toExternalLink() }
            .distinctUntilChanged()

    fun signUpLinks(): Flow<ExternalLink?> =
        authApi.links().toFlow()
            .map { it.links?.signUpLink?.takeIf { it.isNotEmpty() } }
            .map { it?.appendAnalytics() }
            .map { it.toExternalLink() }
            .distinctUntilChanged()

    // Appends the analytics parameters as a query string to the link.
    private fun String.appendAnalytics(): String {
        // For properties a=1 and b=2 this gives a=1&b=2.
        val params = analytics.superProperties().entries.joinToString("&") {
            "${it.key}=${it.value}"
        }
        val hasParams = contains("?")
        return buildString {
            append(this@appendAnalytics)
            // A link that already has a query, such as x?inApp=true, gets & instead, giving
            // x?inApp=true&a=1.
            append(if (hasParams) "&" else "?")
            append(params)
        }
    }

    private fun String?.toExternalLink(): ExternalLink? =
        if (isNullOrBlank()) null else {
            // The check finds inApp=true anywhere in the URL, appended parameters included.
            ExternalLink(
                url = this,
                openIn = if (contains("inApp=true")) ExternalLink.OpenIn.IN_APP else ExternalLink.OpenIn.BROWSER
            )
        }

    data class ExternalLink(
        val url: String,
        val openIn: OpenIn,
    ) {

        enum class OpenIn {
            BROWSER, IN_APP
        }
    }
}
