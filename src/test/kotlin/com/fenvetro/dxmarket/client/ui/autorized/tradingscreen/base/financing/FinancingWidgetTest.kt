/*
 * Renders the financing widget for EUR/USD in a Robolectric activity from canned daily financing
 * data and reads the rows of its RecyclerView. Two days lay out horizontally in weekday order
 * whatever order they were given in, while five interest-rate days lay out vertically with percent
 * signs. The last case counts live subscriptions to the statistics stream across a pause, stop,
 * restart and resume.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.InstrumentDetailsData
import app.core.StatisticsObservables
import app.core.SymbolDetailsResultData
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO
import com.fenvetro.mobile.dxplatform.api.instrument.financing.DayFinancingTO
import com.fenvetro.mobile.dxplatform.api.instrument.financing.FinancingModeEnum
import com.fenvetro.mobile.dxplatform.api.instrument.financing.InstrumentDailyFinancingTO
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
class FinancingWidgetTest {

    /**
     * Each Triple is (day number, short value, long value); day 1 shows as Monday, day 3 as
     * Wednesday and day 5 as Friday.
     */
    private fun details(mode: FinancingModeEnum, vararg days: Triple<Int, Double, Double>) =
        SymbolDetailsResultData(NaN, NaN, NaN, InstrumentDetailsData(InstrumentDetailsTO().apply {
            dailyFinancingTO = InstrumentDailyFinancingTO().apply {
                financingMode = mode
                financingDays = ListTO(days.map { (day, short, long) ->
                    DayFinancingTO().apply {
                        this.day = day
                        financingValueShort = Decimal.fromDouble(short)
                        financingValueLong = Decimal.fromDouble(long)
                    }
                })
            }
        }))

    private fun show(data: SymbolDetailsResultData): RecyclerView {
        val statistics = StatisticsObservables { symbol -> if (symbol == "EUR/USD") Observable.just(data) else Observable.never() }
        val widget = FinancingWidget(FinancingWidgetExchangeImpl("EUR/USD", statistics))
        widget.arguments = Bundle().apply { putString("symbol", "EUR/USD") }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget).commitNow()
        ShadowLooper.idleMainLooper()
        val list = widget.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // With no window to lay it out, the list is measured at an exact width of 1080 with
        // unbounded height and laid out by hand; findViewHolderForAdapterPosition only finds
        // holders of rows that were laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    /**
     * The !! fails the test if the row at that position was not laid out.
     */
    private fun RecyclerView.texts(position: Int, vararg ids: Int) =
        ids.map { findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(it).text.toString() }

    @Test fun fewDaysAreShownSideBySideInTheWeekOrder() {
        // Day 3 is passed before day 1, yet position 0 shows Monday with -2 and 0.5, so the widget
        // sorts by day; -2.0 prints as "-2", without a trailing zero.
        val list = show(details(FinancingModeEnum.SWAP_POINTS, Triple(3, -1.5, 0.25), Triple(1, -2.0, 0.5)))
        assertEquals(RecyclerView.HORIZONTAL, (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).orientation)
        assertEquals(listOf("Monday", "-2", "0.5"), list.texts(0, R.id.titleViewId, R.id.valueViewId, R.id.detailValueViewId))
        assertEquals(listOf("Wednesday", "-1.5", "0.25"), list.texts(1, R.id.titleViewId, R.id.valueViewId, R.id.detailValueViewId))
    }

    @Test fun fiveDaysOfInterestRatesAreListedOneUnderTheOtherAsPercentages() {
        // (1..5) gives Monday to Friday; position 4 is Friday, and in interest-rate mode each
        // value gains a percent sign.
        val list = show(details(FinancingModeEnum.INTEREST_RATES, *(1..5).map { Triple(it, -0.5, 1.25) }.toTypedArray()))
        assertEquals(RecyclerView.VERTICAL, (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).orientation)
        assertEquals(listOf("Friday", "-0.5%", "1.25%"), list.texts(4, R.id.titleText, R.id.valueText, R.id.statusText))
    }

    @Test fun aStopAndStartLeavesOneSubscriptionToTheStatistics() {
        var subscribed = 0
        // The counter rises on each subscribe and falls on each dispose, so it equals the number
        // of live subscriptions.
        val statistics = StatisticsObservables {
            Observable.never<SymbolDetailsResultData>().doOnSubscribe { subscribed++ }.doOnDispose { subscribed-- }
        }
        val widget = FinancingWidget(FinancingWidgetExchangeImpl("EUR/USD", statistics))
        widget.arguments = Bundle().apply { putString("symbol", "EUR/USD") }
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, widget).commitNow()
        assertEquals(1, subscribed)
        // After the lifecycle round trip there must be exactly one live subscription, neither a
        // dropped one nor a duplicate.
        screen.pause().stop().restart().resume()
        assertEquals(1, subscribed)
    }
}
