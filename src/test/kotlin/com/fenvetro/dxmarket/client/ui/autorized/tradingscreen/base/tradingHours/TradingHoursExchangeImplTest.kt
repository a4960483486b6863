package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.core.InstrumentDetailsData
import app.core.LocaleKey
import app.core.NavigationFactory
import app.core.SymbolDetailsResultData
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO
import com.fenvetro.pipestone.api.util.ListTO
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.SATURDAY
import java.time.DayOfWeek.SUNDAY
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TradingHoursExchangeImplTest {
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @Before fun utcUk() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); Locale.setDefault(Locale.UK)
        Settings.System.putString(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver, Settings.System.TIME_12_24, "24")
    }

    @After fun restore() { TimeZone.setDefault(zone); Locale.setDefault(locale) }

    private fun hours(vararg days: Int) = SymbolDetailsResultData(NaN, NaN, NaN, InstrumentDetailsData(InstrumentDetailsTO().apply {
        tradingHoursTO = InstrumentTradingHoursTO().apply {
            tradingHours = ListTO(days.map { day ->
                DayTradingHoursTO().apply {
                    this.day = day; isTradable = true
                    timeRanges = ListTO(listOf(TimeRangeTO().apply { timeStart = 8 * 3_600_000L; timeEnd = 16 * 3_600_000L + 30 * 60_000L }))
                }
            })
        }
    }))

    @Test fun weekdaysWithTheSameHoursShareOneRowAndTheWeekendIsClosed() {
        val statistics = NavigationFactory { Observable.just(hours(1, 2, 3, 4, 5)) }
        val state = TradingHoursExchangeImpl("EUR/USD", statistics, ApplicationProvider.getApplicationContext()).state.blockingFirst()
        assertEquals(listOf(LocaleKey(MONDAY, FRIDAY), LocaleKey(SATURDAY, SUNDAY)), state.data.map { it.period })
        assertEquals(listOf("08:00\u201316:30"), state.data[0].hours)
        assertEquals(listOf(false, true), state.data.map { it.isClosed })
    }
}
