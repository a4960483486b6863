/*
 * Pairs a display name with an AppUrl; equality compares both fields.
 */
package app.core

import com.fenvetro.aurora.mobile.model.AppUrl

public data class NavigationLink(val name: String, val url: AppUrl)
