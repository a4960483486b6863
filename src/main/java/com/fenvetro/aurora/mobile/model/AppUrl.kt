package com.fenvetro.aurora.mobile.model

/**
 * A link from the server (menu item, shortcut, primary button): its url, how it opens, and the
 * names of the params the server fills in when the url is resolved.
 */
data class AppUrl(
    val url: String,
    val type: Type,
    val params: List<Param>,
) {
    enum class Type { IN_APP, INTERNAL_WEB, EXTERNAL_WEB }

    data class Param(val name: String)
}
