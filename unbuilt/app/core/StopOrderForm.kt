/*
 * Renders a stop order form by passing the view model's Data fields and the content state to
 * CashOrderContent, labelled with the stop order string.
 */
package app.core

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState

@Composable
fun StopOrderForm(
  data: CreateCashOrderViewModel.Data,
  contentState: CashOrderContentState,
  modifier: Modifier = Modifier,
  bringIntoViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() },
) {
  // Refreshing and the bottom sheet are always passed as enabled here, whatever the data holds.
  CashOrderContent(
    contentState,
    isRefreshing = true,
    data.spendText,
    data.spendDecimal,
    data.receiveText,
    data.receiveDecimal,
    data.metricsData,
    isBottomSheetEnabled = true,
    expiration = data.expiration,
    modifier,
    label = stringResource(Strings.stopOrderLabel),
    bringIntoViewRequester = bringIntoViewRequester,
    expirationDate = data.expirationDate,
  )
}
