/*
 * Renders CashMetrics with one real number and one NaN, then checks the text drawn for each and
 * the fee label built from the currency code.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.fenvetro.aurora.mobile.android.presentation.orderentry.model.OrderEntryMetricsData
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.NaN
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CashMetricsTest {

    @get:Rule val compose = createComposeRule()

    @Test
    fun aNumberIsShownAsItselfAndAZeroOrNonNumberAsThePlaceholder() {
        val usd = CurrencyData("USD", "US dollar", 2, "")
        compose.setContent {
            // 1234.5 must appear as "1,234.5", grouped and without a padded second decimal even
            // though the currency has precision 2; NaN must appear as "0".
            CashMetrics(OrderEntryMetricsData(DecimalNumber("1234.5"), NaN, usd))
        }
        compose.onAllNodesWithText("1,234.5").assertCountEquals(1)
        compose.onAllNodesWithText("0").assertCountEquals(1)
        // The label joins the fee caption and the currency code with a comma.
        compose.onAllNodesWithText("Trade fee, USD").assertCountEquals(1)
    }
}
