package app.core

import com.fenvetro.aurora.mobile.model.AppUrl

/**
 * Links whose parameters the server fills in (menu items, shortcuts).
 */
interface LinksRepository {
    suspend fun resolveUrlParams(isDarkTheme: Boolean, url: AppUrl): String
}
