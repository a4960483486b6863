/*
 * entry() stores hand-made validation details with a 0.5 increment on an InstrumentModel, then
 * wraps the model in a MarketOrderEntry that receives them through applyDetails. Each test sets a
 * quantity text and reads the resulting quantityError.
 */
package app.core

import androidx.test.core.app.ApplicationProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.common.api.Decimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The size increment of the validation details bounds the quantity field: the app's two text providers word the errors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuantityStepErrorTest {
    private fun entry(): MarketOrderEntry {
        // The application's resources back both adapters, so the expected texts are the app's own
        // strings.
        val res = ApplicationProvider.getApplicationContext<android.app.Application>().resources
        val model = InstrumentModel(OrderEntryFactory(), OrderEditorContextTO(), "EUR/USD", SearchAdapter(res), PortfolioAdapter(res))
        model.validationDetails = OrderValidationDetailsTO().apply {
            minIncrement = Decimal.fromDouble(0.5)
            quote = QuoteTO().apply { instrument = InstrumentTO().apply { setSymbol("EUR/USD") } }
        }
        return MarketOrderEntry(model, AbstractOrderEntry.createEntryType(OrderEntryTypeEnum.MARKET)).also {
            // The entry is created after the details are stored on the model and then receives
            // them explicitly.
            it.applyDetails(model.validationDetails)
        }
    }

    @Test
    fun aQuantityOffTheSizeIncrementGetsTheStepMessage() {
        val entry = entry()
        // 1.5 is three steps of 0.5, so no error.
        entry.setQuantity("1.5")
        assertNull(entry.quantityError)
        // 1.2 divided by 0.5 is 2.4, not a whole number of steps, so the step message is expected.
        entry.setQuantity("1.2")
        assertEquals("Amount in EUR/USD must be a multiple of 0.5", entry.quantityError.message)
    }

    @Test
    fun aQuantityBelowTheMinimumGetsTheMinMessage() {
        val entry = entry()
        // 0.2 lies below the 0.5 increment.
        entry.setQuantity("0.2")
        entry.quantityField.validate(1) // the minimum of an entry that allows no zero: one step
        // The minimum named in the message is 0.5, a single increment.
        assertEquals("Min. amount, EUR/USD: 0.5", entry.quantityError.message)
    }
}
