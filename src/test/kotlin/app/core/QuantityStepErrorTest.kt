package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.common.api.Decimal
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The size increment of the validation details bounds the quantity field: an off-step quantity gets the step message. */
class QuantityStepErrorTest {
    @Test
    fun aQuantityOffTheSizeIncrementGetsTheStepMessage() {
        val strings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ErrorStringProvider::class.java)) { _, m, a ->
            m.name + a.orEmpty().joinToString(",", "(", ")")
        } as ErrorStringProvider
        val model = InstrumentModel(OrderEntryFactory(), OrderEditorContextTO(), "EUR/USD", strings, strings)
        model.validationDetails = OrderValidationDetailsTO().apply {
            minIncrement = Decimal.fromDouble(0.5)
            quote = QuoteTO().apply { instrument = InstrumentTO().apply { setSymbol("EUR/USD") } }
        }
        val entry = MarketOrderEntry(model, AbstractOrderEntry.createEntryType(OrderEntryTypeEnum.MARKET))
        entry.applyDetails(model.validationDetails)

        entry.setQuantity("1.5")
        assertNull(entry.quantityError)
        entry.setQuantity("1.2")
        assertEquals("formatHint(EUR/USD,0.5)", entry.quantityError.message)
    }
}
