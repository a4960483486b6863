package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.InstrumentDetailsData
import app.core.NavigationFactory
import app.core.SymbolDetailsResultData
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO
import com.fenvetro.mobile.dxplatform.api.instrument.dividends.ExDividendsTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExDividendsWidgetTest {

    private fun details(short: Double, long: Double) = SymbolDetailsResultData(NaN, NaN, NaN,
        InstrumentDetailsData(InstrumentDetailsTO().apply {
            exDividendsTO = ExDividendsTO().apply {
                currencySymbol = "USD"; notEmpty = true; transferTime = 1_700_000_000_000L
                shortAdjustment = Decimal.fromDouble(short); longAdjustment = Decimal.fromDouble(long)
            }
        }))

    private fun show(data: SymbolDetailsResultData): View {
        val statistics = NavigationFactory { symbol -> if (symbol == "AAPL") Observable.just(data) else Observable.never() }
        val widget = ExDividendsWidget(ExDividendsExchangeImpl("AAPL", statistics))
        widget.arguments = Bundle().apply { putString("symbol", "AAPL") }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget).commitNow()
        ShadowLooper.idleMainLooper()
        return widget.requireView()
    }

    @Test fun showsTheSymbolsAdjustmentsSideBySideWhenShort() {
        val view = show(details(-0.25, 1.5))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.horizontalGroup).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.verticalGroup).visibility)
        assertEquals("-0.25", view.findViewById<TextView>(R.id.horizontalShortValue).text.toString())
        assertEquals("1.5", view.findViewById<TextView>(R.id.horizontalLongValue).text.toString())
        assertEquals("USD", view.findViewById<TextView>(R.id.horizontalSymbol).text.toString())
    }

    @Test fun valuesOfMoreThanTenDigitsAreShownOneUnderTheOther() {
        val view = show(details(-0.25, 12345678.901))
        assertEquals(View.GONE, view.findViewById<View>(R.id.horizontalGroup).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.verticalGroup).visibility)
        assertEquals("USD", view.findViewById<TextView>(R.id.verticalSymbolLabel).text.toString())
    }
}
