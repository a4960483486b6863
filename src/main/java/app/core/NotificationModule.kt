/*
 * Builds a Koin module holding three things: a singleton error-text mapper, a singleton
 * notification channel that is also bound to Notifier, and a factory for whatever clientFactory
 * returns.
 */
package app.core

import android.content.Context
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * factoryOf makes a new instance from clientFactory on each resolution, while both single
 * definitions are created once per container.
 */
fun createNotificationModule(clientFactory: () -> PipeFactory): Module = module {
            single (definition = {
                provideNotificationHelper()
            })

            // bind Notifier::class makes a request for Notifier resolve to this same channel
            // singleton.
            single (definition = {

                provideNotificationChannel()
            }) bind Notifier::class

            factoryOf(clientFactory)
        }

internal fun Scope.provideNotificationHelper(): ErrorI18n {
    return LocalizedErrorMapper(context = get<Context>())
}

/**
 * Needs a CoroutineScope registered under the qualifier "app" and a Context from another module,
 * or resolution fails when this singleton is first requested.
 */
internal fun Scope.provideNotificationChannel(): NotificationChannel {
    val scope = get<CoroutineScope>(qualifier = named("app"))
    // Resolves the ErrorI18n singleton defined above, so the channel and any other user share one
    // mapper.
    val repository = get<ErrorI18n>()
    return AppNotificationChannel(
        coroutineScope = scope,
        errorI18N = repository,
        ctx = get()
    )
}
