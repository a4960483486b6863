/*
 * Installs a logger factory from a content provider's creation hook, so the logging setup runs
 * when the app process creates the provider. The provider serves no data: every query, insert,
 * update, delete and type lookup returns null or zero.
 */
package com.fenvetro.aurora.mobile.log.android

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.fenvetro.aurora.mobile.log.Logger

import app.core.LoggerFactory as LoggerProvider
import com.fenvetro.aurora.mobile.common.log.core.AndroidLogger

internal class InitContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // Installs the factory before any logger is requested, so loggers created later come from
        // AndroidLogger.
        LoggerProvider.factory = LoggerFactory()
        // Returning false reports the provider as not loaded, but the factory has already been
        // assigned by then.
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun getType(uri: Uri): String? = null

    class LoggerFactory : LoggerProvider {
        /**
         * Each call builds a new AndroidLogger for the given tag.
         */
        override fun createLogger(tag: CharSequence): Logger = AndroidLogger(tag)
    }
}
