/*
 * Registers one lifecycle callback object on the application that passes a message naming the
 * activity, through its toString, to logger.f for each of the seven lifecycle events it overrides.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.fenvetro.aurora.mobile.log.Logger

fun Application.register() = registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
    // One logger is created per register() call and shared by every callback; calling register()
    // twice adds a second listener, so each event appears twice.
    private val logger: Logger = LoggerFactory.createLogger("ActivityLifecycle")

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logger.f("Activity created: $activity")
    }

    override fun onActivityDestroyed(activity: Activity) {
        logger.f("Activity destroyed: $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        logger.f("Activity resumed: $activity")
    }

    override fun onActivityPaused(activity: Activity) {
        logger.f("Activity paused: $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        logger.f("Activity stopped: $activity")
    }

    // Only the activity is named; nothing from outState is written.
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        logger.f("Activity saved instance state: $activity")
    }

    override fun onActivityStarted(activity: Activity) {
        logger.f("Activity started: $activity")
    }
})
