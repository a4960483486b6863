/*
 * Holds ready-made composable lambdas for the orders summary: an icon, text that shows a Long
 * target state inside animated content, and the open-orders count and list views with event
 * callbacks that do nothing.
 */
package app.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.orders_summary.view.OpenOrdersCountView
import com.fenvetro.aurora.mobile.android.presentation.orders_summary.view.OrdersSummaryListView
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryContract

internal object OrdersSummaryComposables {

    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = iconPainter(AuroraIcons.getTimeOrder20()),
            contentDescription = null,
        )
    }

    /**
     * The receiver is AnimatedContentScope, so it fits as AnimatedContent's content; it renders
     * the target count as primary-colour text.
     */
    val animatedTextLambda: @Composable AnimatedContentScope.(targetState: Long) -> Unit = {
        Text(
            text = it.toString(),
            color = AuroraTheme.colors.text().primary(),
        )
    }

    /**
     * The count is fixed at 2, not read from any state.
     */
    val orderSummaryCountLambda: @Composable () -> Unit = {
        OpenOrdersCountView(
            state = OrdersSummaryContract.OpenOrdersCountState(openOrderCount = 2),
            // Events are ignored here.
            onEvent = {},
        )
    }

    val orderSummaryLambda: @Composable () -> Unit = {
        OrdersSummaryListView(
            // Events are ignored here.
            onEvent = {},
        )
    }

}
