package app.core

import com.fenvetro.aurora.mobile.android.interactors.authentication.ChromeState
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's authentication state (AuthStateContext).
 */
interface AuthStateAware {
    val state: StateFlow<ChromeState>
}
