/*
 * Checks that values pushed into CashOrderContentState from outside reach BaseOrderForm. The form
 * is composed with a fresh state. Editor values and a validation message are written into the
 * state on the UI thread. The test then checks the field text, the error, the available amount,
 * and that the typed callback stayed silent.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.fenvetro.aurora.mobile.android.presentation.orderentry.model.OrderEntryMetricsData
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.vanpra.composematerialdialogs.MaterialDialogState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CashOrderFormTest {

    @get:Rule val compose = createComposeRule()

    @OptIn(ExperimentalFoundationApi::class)
    @Test
    fun theEditorsValueFillsAnEmptyFieldAndItsValidationErrorShowsUnderIt() {
        // Collects every string the form reports through the third callback of the state.
        val typed = mutableListOf<String>()
        // Only the third callback records anything; the others do nothing.
        val state = CashOrderContentState(MaterialDialogState(), {}, { typed += it }, {}, {})
        compose.setContent {
            MaterialTheme {
                // Amounts passed: 1000 with "USD" and 5 with "EUR"; the metrics hold NaN values
                // and an empty currency.
                BaseOrderForm(
                    state, false, "USD", DecimalNumber("1000"), "EUR", DecimalNumber("5"),
                    OrderEntryMetricsData(NaN, NaN, CurrencyData.EMPTY), false, OrderData.Expiration.GTC
                )
            }
        }
        // runOnIdle applies the update on the UI thread after the first composition has settled.
        compose.runOnIdle {
            // The second value, 150.50, fills the empty field, and the eighth argument is the
            // validation message; the others are NaN or null.
            state.updateInputs(
                NaN, DecimalNumber("150.50"), NaN, null, null, null, null, "Not enough funds", null
            )
        }
        // The trailing zero of 150.50 is kept in the shown text.
        compose.onNodeWithText("150.50").assertExists()
        compose.onNodeWithText("Not enough funds").assertExists()
        // Built from the amount 5 passed to the form.
        compose.onNodeWithText("Available 5").assertExists()
        // the editor's own value is not reported back as typed
        assertEquals(emptyList<String>(), typed)
    }
}
