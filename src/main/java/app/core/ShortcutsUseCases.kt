package app.core

import com.fenvetro.aurora.mobile.model.AppUrl
import kotlinx.coroutines.flow.Flow

/** The menu links shown as shortcuts; refresh asks the server again. */
fun interface GetShortcutItemsUseCase {
    operator fun invoke(refresh: Boolean): Flow<List<ShortcutItem>>
}

/** The url with its params filled in by the server, for the dark or the light theme. */
fun interface ResolveUrlParamsUseCase {
    suspend operator fun invoke(allowInternal: Boolean, url: AppUrl): String
}
