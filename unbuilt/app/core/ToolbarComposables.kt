/*
 * Holds composable lambdas as stored values, each created once when the object is initialised: a
 * history-period caption, back and filter icons, and two `Toolbar` previews with fixed sample
 * arguments. The second preview places the toolbar in a 350dp-wide `Box` to show it at a
 * constrained width.
 */
package app.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.Toolbar
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import java.time.LocalDate

object ToolbarComposables {
    /**
     * The `AnimatedContentScope` receiver lets this lambda be used as animated content; the body
     * itself never uses the scope. A null period renders an empty string instead of skipping the
     * `Text`.
     */
    val historyPeriodCaptionLambda: @Composable AnimatedContentScope.(HistoryPeriod?) -> Unit =
        lambda@{ historyPeriod ->
            Text(
                text = historyPeriod?.formatPeriod() ?: "",
                color = colorResource(ColorRes.historyPeriodText),
                maxLines = 1,
                style = MaterialTheme.typography.caption,
            )
        }

    val backIconLambda: @Composable () -> Unit =
        lambda@{
            // A null `contentDescription` leaves the icon unannounced by accessibility services.
            // With no `tint` given, `Icon` falls back to its default content colour.
            Icon(
                imageVector = Icons.defaultStyle.ArrowBack,
                contentDescription = null,
            )
        }

    val filterIconLambda: @Composable () -> Unit =
        lambda@{
            // Unlike the back icon, this one takes its tint from a colour resource.
            Icon(
                imageVector = Icons.defaultStyle.FilterList,
                contentDescription = null,
                tint = colorResource(ColorRes.filterIconTint),
            )
        }

    val toolbarPreviewLambda: @Composable () -> Unit =
        lambda@{
            // The sample arguments use a live margin account and show both the back button and the
            // filter-applied state. Start and end are both today, so the range covers one day.
            // `LocalDate.now()` is evaluated on each composition, so the preview's date follows
            // the current day.
            Toolbar(
                platformType = PlatformType.LIVE,
                cashType = CashType.MARGIN,
                historyPeriodRange = HistoryPeriod(
                    startDate = LocalDate.now(),
                    endDate = LocalDate.now(),
                ),
                showBackButton = true,
                isFilterApplied = true,
            )
        }

    val toolbarPreviewBoxLambda: @Composable () -> Unit =
        lambda@{
            // The fixed 350dp width shows how the toolbar lays out in a narrow space, and
            // `TopStart` pins it to the box's top-left corner.
            Box(
                modifier = Modifier.width(350.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Toolbar(
                    platformType = PlatformType.LIVE,
                    cashType = CashType.MARGIN,
                    historyPeriodRange = HistoryPeriod(
                        startDate = LocalDate.now(),
                        endDate = LocalDate.now(),
                    ),
                    showBackButton = true,
                    isFilterApplied = true,
                )
            }
        }
}
