/*
 * Keeps a reference to the most recently created activity through application lifecycle callbacks
 * that are registered once, at construction; callers read it through currentActivity.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class ActivityTracker(ctx: Context) : ActivityProvider {
    override var currentActivity: AppCompatActivity? = null
        private set

    init {
        val app = ctx.applicationContext as Application
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // A newly created activity that is not an AppCompatActivity sets this to null.
                currentActivity = activity as? AppCompatActivity
            }
            override fun onActivityDestroyed(activity: Activity) {
                // Destroying any other activity leaves the reference untouched.
                if (currentActivity == activity) currentActivity = null
            }
        })
    }
}
