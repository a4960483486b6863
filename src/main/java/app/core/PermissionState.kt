/*
 * Tracks one Android runtime permission as Compose state and wires it to the system permission
 * dialog. rememberPermissionState builds a PermissionState for each permission, registers an
 * activity result launcher and stores a lambda that starts it. launchPermissionRequest runs that
 * lambda, and the launcher's answer goes to onResult, which refreshes all three state values.
 * Compose observes those values, so a screen redraws when the answer arrives.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * One runtime permission as the screens read it: whether it is granted, whether it was already
 * asked for here, and whether the system suggests a rationale (written from its caller,
 * PushNotificationPermissionsPrompt).
 */
@Stable
class PermissionState internal constructor(private val permission: String, private val context: Context) {
    /**
     * This is read once at construction, and afterwards only onResult refreshes it. A change made
     * outside a request therefore shows only after the next result.
     */
    var hasPermission by mutableStateOf(check())
        private set
    var permissionRequested by mutableStateOf(false)
        private set
    /**
     * This is false when no Activity can be reached from the context.
     */
    var shouldShowRationale by mutableStateOf(rationale())
        private set
    /**
     * This is null until rememberPermissionState sets it, so launchPermissionRequest does nothing
     * on a state built some other way.
     */
    internal var launch: (() -> Unit)? = null

    fun launchPermissionRequest() {
        launch?.invoke()
    }

    internal fun onResult(granted: Boolean) {
        permissionRequested = true
        // A denied result still rechecks the permission, so a permission that is already held
        // reads as granted.
        hasPermission = granted || check()
        shouldShowRationale = rationale()
    }

    private fun check() = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun rationale(): Boolean =
        context.findActivity()?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, permission) } ?: false

    /**
     * Follows baseContext links until it reaches an Activity, or a context that is not a wrapper,
     * in which case it returns null.
     */
    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

@Composable
fun rememberPermissionState(permission: String): PermissionState {
    val context = LocalContext.current
    // The state is keyed on the permission, so it survives recompositions, and a new one is made
    // only when the permission string changes. The context is captured only when the state is
    // created.
    val state = remember(permission) { PermissionState(permission, context) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { state.onResult(it) }
    // This is reassigned on every composition, so the lambda points at the current composition's
    // launcher.
    state.launch = { launcher.launch(permission) }
    return state
}
