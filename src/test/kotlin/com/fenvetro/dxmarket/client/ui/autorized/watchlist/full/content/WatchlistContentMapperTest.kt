/*
 * Checks how the watchlist content mapper formats the daily change and classifies its sign, and
 * how it picks the active watchlist. The formatting tests build the mapper on sources whose every
 * call throws. They therefore pass only if formatting uses nothing but its argument and the
 * Android resources. The active-watchlist test gives the mapper a list feed that first emits an
 * empty list and then a list with one active entry, and expects only that entry.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content

import androidx.test.core.app.ApplicationProvider
import app.core.AllWatchlistsModel
import app.core.ChartsApi
import app.core.PipeFactory
import com.fenvetro.aurora.mobile.android.repos.chart.ChartsRepo
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WatchlistContentMapperTest {
    /** The mapper's sources, which formatting never reaches. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("not used") } as T

    /**
     * ChartsRepo is real, but it wraps ChartsApi over a PipeFactory proxy that throws "not used"
     * on any call.
     */
    private val mapper = WatchlistContentMapper(
        allWatchlistsModel = unused(), watchlistObservables = ChartsRepo(ChartsApi(unused<PipeFactory>())), modelObservables = unused(),
        resources = ApplicationProvider.getApplicationContext<android.app.Application>().resources,
    )

    /** The day's change shows with two decimals and a percent sign; a change the server does not know shows as not available. */
    @Test
    fun changeIsFormattedAsPercentOrNotAvailable() {
        // Fixes the default locale so the decimal separator is a point; under a comma locale the
        // first expectation would read "1,50%".
        Locale.setDefault(Locale.US)
        assertEquals("1.50%", mapper.formatChange(DecimalNumber("1.5")).toString())
        // Rounding to two decimals turns -0.254 into -0.25.
        assertEquals("-0.25%", mapper.formatChange(DecimalNumber("-0.254")).toString())
        // NaN is the transport's non-number value; it renders as text, not as a percent.
        assertEquals("n/a", mapper.formatChange(NaN).toString())
    }

    /** The change's sign picks the row's colour: up, down, or unknown for zero and non-numbers. */
    @Test
    fun changeKindFollowsTheSign() {
        // changeKind is called with the mapper as receiver, hence `with(mapper)`.
        with(mapper) {
            assertEquals(ChangeKind.PositiveChange, DecimalNumber("0.1").changeKind())
            assertEquals(ChangeKind.NegativeChange, DecimalNumber("-2").changeKind())
            // Zero counts as unknown, like NaN, not as a positive change.
            assertEquals(ChangeKind.UnknownChange, DecimalNumber("0").changeKind())
            assertEquals(ChangeKind.UnknownChange, NaN.changeKind())
        }
    }

    /** A list with no active watchlist (none loaded yet) emits nothing; the active one follows once listed. */
    @Test
    fun noActiveWatchlistWaitsForOne() {
        val active = WatchlistScreenData("Majors", true, WatchlistType.PUBLIC, 1)
        val watchlists = object : AllWatchlistsModel {
            // Emits an empty list and then a list holding only the active entry, synchronously on
            // subscribe.
            override fun observeWatchlists(): Observable<List<WatchlistScreenData>> = Observable.just(emptyList(), listOf(active))
            // Neither method may be touched while the active watchlist is computed.
            override fun selectWatchlist(watchlistId: Int) { error("not used") }
            override fun observeLoaded(): Observable<Boolean> = error("not used")
        }
        val mapper = WatchlistContentMapper(
            allWatchlistsModel = watchlists, watchlistObservables = ChartsRepo(ChartsApi(unused<PipeFactory>())), modelObservables = unused(),
            resources = ApplicationProvider.getApplicationContext<android.app.Application>().resources,
        )
        // assertValues requires exactly one value, so the empty list must yield no emission at
        // all.
        mapper.getActiveWatchlist().test().assertNoErrors().assertValues(active)
    }
}
