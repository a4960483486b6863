package app.core

import androidx.appcompat.app.AppCompatActivity

/**
 * Gives the activity currently shown, or null while there is none.
 */
interface ActivityProvider {
    val currentActivity: AppCompatActivity?
}
