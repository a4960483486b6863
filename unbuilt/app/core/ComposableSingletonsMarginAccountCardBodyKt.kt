/*
 * Holds one composable lambda instance that renders an AccountMetric through AccountMetricContent.
 * It skips the call when its flags show no change and the composer is skipping.
 */
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetric

object ComposableSingletonsMarginAccountCardBodyKt {
    var `lambda-1`: Function3<AccountMetric, Composer, Int, Any?> =
        composableLambdaInstance(
            935323010,
            false,
            { accountMetric: AccountMetric, composer: Composer, i: Int ->
                var changed = i
                if ((changed and 6) == 0) {
                    // Bit 8 chooses between changed and changedInstance. A changed metric ORs in
                    // 4, an unchanged one ORs in 2.
                    changed = changed or (if (if ((changed and 8) == 0) composer.changed(accountMetric) else composer.changedInstance(accountMetric)) 4 else 2)
                }
                // Example: with i of 16 and an unchanged metric, changed becomes 18. Since 18 and
                // 0x13 is 18, a skipping composer jumps to the group end.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return@composableLambdaInstance
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        935323010,
                        changed,
                        -1,
                        "com.fenvetro.aurora.mobile.android.presentation.accounts.view.ComposableSingletons\$MarginAccountCardBodyKt.lambda\$935323010.<anonymous> (MarginAccountCardBody.kt:30)"
                    )
                }
                // Only the bits within 0xe of the flags are passed on to AccountMetricContent.
                AccountMetricView.AccountMetricContent(accountMetric, null, composer, changed and 0xe, 2)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        )
}
