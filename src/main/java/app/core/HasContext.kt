package app.core

import android.content.Context

/**
 * A scope that carries an Android context (the application's, for the app-level and client
 * scopes).
 */
interface HasContext {
    val context: Context
}
