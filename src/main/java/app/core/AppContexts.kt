package app.core

import android.content.Context

/** The signed-in client's component, held by the application behind [context]. */
fun getClientComponent(context: Context): ClientComponent = context.authorizedScope

/** The app scope held by the application behind [context]. */
fun getAppScope(context: Context): AppScope = context.appScope
