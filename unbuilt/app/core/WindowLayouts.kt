package app.core

import android.app.Activity
import android.content.Context

import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowInfoTrackerDecorator
import androidx.window.layout.WindowLayoutInfo

import kotlin.NotImplementedError

import kotlinx.coroutines.flow.Flow

/**
 * Helpers around [WindowInfoTracker]: obtaining the tracker, resolving layout info for a [Context]
 * (which must be an [Activity]) and overriding or resetting the tracker decorator.
 */
object WindowLayouts {
    fun getOrCreateTracker(context: Context): WindowInfoTracker =
        WindowInfoTracker.Companion.getOrCreate(context)

    /**
     * Only an Activity context is accepted; any other context, including an application context,
     * throws NotImplementedError instead of returning a flow.
     */
    fun getWindowLayoutInfo(tracker: WindowInfoTracker, context: Context): Flow<WindowLayoutInfo> {
        val activity = context as? Activity
        return activity?.let { tracker.windowLayoutInfo(it) }
            ?: throw NotImplementedError(
                "Must override windowLayoutInfo(context) and provide an implementation."
            )
    }

    /**
     * Replaces the decorator process-wide, so it affects trackers obtained afterwards until
     * resetTracker is called.
     */
    fun overrideDecorator(decorator: WindowInfoTrackerDecorator) {
        WindowInfoTracker.Companion.overrideDecorator(decorator)
    }

    fun resetTracker() {
        WindowInfoTracker.Companion.reset()
    }
}
