/*
 * A composable slot with empty content. invoke either skips its group when nothing changed, or
 * wraps nothing in paired trace events while tracing is on. Its key, -23339756, matches the one in
 * OnboardNavigationSingletons.
 */
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object OnboardLambda : ComposableSlot {

    override fun invoke(it: Unit, composer: Composer, i: Int) {
        // Empty content: skip the group when nothing changed
        if ((i and 0x11) == 16 && composer.skipping) {
            // Skips only when bit 0x10 of i is set and bit 0x01 is clear: i = 16 masks to 16 and
            // skips, while i = 17 runs on.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -23339756,
                i,
                -1,
                "com.fenvetro.aurora.mobile.android.navigation.graphs.ComposableSingletons\$OnboardNavigationKt.lambda\$-23339756.<anonymous> (OnboardNavigation.kt:106)"
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
