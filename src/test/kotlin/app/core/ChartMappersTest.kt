/*
 * Checks that each chart type and period set on the chart parameters maps back to the same
 * ChartStyleAndPeriod.
 */
package app.core

import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChartMappersTest {

    /**
     * Only resources and a user store with no saved chart state are provided; the other getters
     * throw, so any use of them ends the test.
     */
    private val host = object : DataHost {
        override fun getResources(): Resources = ApplicationProvider.getApplicationContext<android.app.Application>().resources
        override fun getDataHolder(): DataSourceHolder = throw UnsupportedOperationException()
        override fun getFeedProvider(): app.core.ApiClient = throw UnsupportedOperationException()
        override fun getSelectedAccountId(): kotlinx.coroutines.flow.Flow<Int> = throw UnsupportedOperationException()
        override fun getUserStore(): UserStore = object : UserStore { override var chartState: String? = null }
    }

    /**
     * Periods other than Unknown are paired with candle types in turn, period i taking type i
     * modulo the number of types, so types repeat once periods outnumber them; the range is DAY1
     * each time.
     */
    @Test fun everyPickedTypeAndPeriodIsShownBackSelectedOnceTheChartTakesIt() {
        val params = ChartStudyPresenter(host).chartParams
        ChartPeriod.values().filter { it != ChartPeriod.Unknown }.forEachIndexed { i, period ->
            val type = CandleType.values()[i % CandleType.values().size]
            params.chartType = type.toChartType()
            params.setAggregationAndRange(period.toAggregationPeriodEnum(), ChartRangeEnum.DAY1)
            assertEquals(ChartStyleAndPeriod(type, period), params.toChartStyleAndPeriod())
        }
    }
}
