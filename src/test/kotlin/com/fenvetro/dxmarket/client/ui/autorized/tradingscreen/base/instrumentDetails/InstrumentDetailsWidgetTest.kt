/*
 * Shows the instrument details widget for one EUR/USD quote under a margin account and a cash
 * account, and reads the text of its blocks. show builds a quote with a fixed bid, ask, daily high
 * and margin tiers, wraps it in details typed CFD_FX, and pairs it with an account in GBP whose
 * cash type varies. The margin case checks the derived type, group, leverage, range and sorted
 * tier labels, and the cash case checks which blocks are hidden.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.InstrumentDetailsData
import app.core.StatisticsObservables
import app.core.SymbolDetailsResultData
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.instrument.marginrates.MarginRateTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.api.util.ListTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InstrumentDetailsWidgetTest {

    private fun rate(limit: Double, rate: Double) = MarginRateTO().apply {
        endVolume = Decimal.fromDouble(limit); marginRate = Decimal.fromDouble(rate)
    }

    private fun show(cashType: CashType, vararg rates: MarginRateTO): View {
        val quote = QuoteTO().apply {
            bid = Decimal.fromDouble(1.25); ask = Decimal.fromDouble(1.5); dailyHigh = Decimal.fromDouble(2.0)
            instrument = InstrumentTO().apply {
                // The expected values trace back here: the path gives group "Crypto", and the
                // margin rate 0.05 gives leverage 20, which is 1 / 0.05.
                symbol = "EUR/USD"; path = "Crypto Coins/Majors"; marginRate = Decimal.fromDouble(0.05)
                marginRates = ListTO(rates.toList())
            }
        }
        val data = SymbolDetailsResultData(NaN, NaN, NaN,
            InstrumentDetailsData(InstrumentDetailsTO().apply { type = "CFD_FX" }, quote))
        val account = AccountData.EMPTY.copy(cashType = cashType, accountCurrency = CurrencyData("GBP", "", 2, ""))
        val widget = InstrumentDetailsWidget(InstrumentDetailsExchangeImpl("EUR/USD",
            StatisticsObservables { Observable.just(data) }, Observable.just(account)))
        widget.arguments = Bundle().apply { putString("symbol", "EUR/USD") }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget).commitNow()
        ShadowLooper.idleMainLooper()
        return widget.requireView()
    }

    /**
     * Several blocks reuse the same child ids, such as value and title, so a field is looked up
     * inside its block.
     */
    private fun View.text(block: Int, field: Int) = findViewById<View>(block).findViewById<TextView>(field).text.toString()

    @Test fun aMarginAccountSeesLeverageAndTheTiersInAscendingOrder() {
        // The tiers arrive as 500, 100, 1000 but are labelled from 100 up; each range starts one
        // past the previous end, and the highest tier reads "Over 500" rather than naming 1000.
        val view = show(CashType.MARGIN, rate(500.0, 0.1), rate(100.0, 0.02), rate(1000.0, 0.2))
        assertEquals("CFD", view.text(R.id.typeBlock, R.id.value))
        assertEquals("Crypto", view.text(R.id.groupBlock, R.id.value))
        assertEquals("20", view.text(R.id.primaryBlock, R.id.value))
        // The bid 1.25 and the daily high 2.0 form the range, and 2.0 prints as "2".
        assertEquals("1.25 – 2", view.text(R.id.secondaryBlock, R.id.value))
        val list = view.findViewById<RecyclerView>(R.id.list)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ratesBlock).visibility)
        // Zero measure specs are UNSPECIFIED; the layout of 2000 by 200 makes the list attach its
        // rows so childCount covers all three tiers.
        list.measure(0, 0); list.layout(0, 0, 2000, 200)
        assertEquals(listOf("Up to 100", "101 – 500", "Over 500"),
            (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.title)).text.toString() })
    }

    @Test fun aCashAccountSeesBidAndAskInItsCurrencyWithoutMargin() {
        val view = show(CashType.CASH, rate(100.0, 0.02))
        assertEquals(View.GONE, view.findViewById<View>(R.id.marginTypeBlock).visibility)
        // For a cash account the primary title names the account currency, and the secondary value
        // is the ask, 1.5.
        assertEquals("Bid, GBP", view.text(R.id.primaryBlock, R.id.title))
        assertEquals("1.5", view.text(R.id.secondaryBlock, R.id.value))
        // With a single tier, the single-rate block shows and the tier list is hidden.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.singleRateBlock).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ratesBlock).visibility)
    }
}
