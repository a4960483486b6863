/*
 * Wraps a query string as either a Normal or a Highlighted variant for callers to match on.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

sealed class QueryText {
    abstract val value: String

    val defaultValue: String = ""

    data class Normal(override val value: String) : QueryText()

    data class Highlighted(override val value: String) : QueryText()
}
