package app.core

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

/**
 * The SharedPreferences files of the app's earlier releases, read by the DataStore migrations:
 * one file for the device and one per user.
 */
object PreferencesUtil {
    private const val PREFERENCES_NAME = "!DXprefs!"

    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getUserPreferences(context: Context, username: String): SharedPreferences =
        context.getSharedPreferences("$PREFERENCES_NAME.$username", Context.MODE_PRIVATE)

    /**
     * The clear text of a value the earlier releases stored encoded (Base64).
     */
    fun decrypt(value: String): String = String(Base64.decode(value, Base64.DEFAULT), Charsets.UTF_8)

    /**
     * The user's name joined with one of the user's values, as the passcode hash is taken over.
     */
    fun combine(username: String, value: String): String = username + value
}
