/*
 * Checks that TradingHoursWidget, added to a hosted activity, keeps exactly one live subscription
 * to its exchange's state after the activity is paused, stopped, restarted and resumed.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.ConfirmationSheetsTest
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The trading hours widget on a screen that is left and shown again with the same view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfirmationSheetsTest.App::class)
class TradingHoursWidgetTest {

    @Test fun aStopAndStartLeavesOneSubscriptionToTheHours() {
        var subscribed = 0
        // The counter rises on each subscribe and falls on each dispose, so it equals the number
        // of live subscriptions; never() emits nothing and keeps each subscription open.
        val exchange = object : TradingHoursExchange {
            override val state: Observable<TradingHoursExchange.State> =
                Observable.never<TradingHoursExchange.State>().doOnSubscribe { subscribed++ }.doOnDispose { subscribed-- }
            override fun refresh() {}
        }
        val screen = Robolectric.buildActivity(ConfirmationSheetsTest.Host::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, TradingHoursWidget(exchange)).commitNow()
        assertEquals(1, subscribed)
        // A count of 1 after the cycle means no subscription was added without another being
        // disposed.
        screen.pause().stop().restart().resume()
        assertEquals(1, subscribed)
    }
}
