/*
 * Checks that ChartStudyPresenter restores its studies and chart id from a Bundle and saves them
 * back through its extras. Both tests share one in-memory UserStore through host; a presenter is
 * restored from a bundle, changed, and its extras are restored into a second presenter.
 */
package app.core

import android.content.res.Resources
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyTO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChartStudyPresenterTest {

    private val store = object : UserStore { override var chartState: String? = null }
    private val host = object : DataHost {
        override fun getResources(): Resources = ApplicationProvider.getApplicationContext<android.app.Application>().resources
        override fun getDataHolder(): DataSourceHolder = throw UnsupportedOperationException()
        override fun getFeedProvider(): app.core.ApiClient = throw UnsupportedOperationException()
        override fun getSelectedAccountId(): kotlinx.coroutines.flow.Flow<Int> = throw UnsupportedOperationException()
        override fun getUserStore(): UserStore = store
    }

    /**
     * Builds a study item whose full name adds "(14)", so "RSI" gives "RSI(14)".
     */
    private fun study(name: String) = StudyItem(StudyDescriptionTO().apply { setName(name); setFullName("$name(14)") })

    @Test fun savedStudiesAreRequestedWithTheChartAndARemovedOneIsDropped() {
        val saved = Bundle()
        ChartStudyPresenter.ChartSettingsBundle(saved).setSelectedStudiesList(listOf(study("RSI"), study("MACD")))
        val requests = mutableListOf<List<String>>()
        val presenter = ChartStudyPresenter(host)
        presenter.restoreState(saved)
        // The consumer records the full names of each study list the chart parameters request.
        presenter.chartParams.setDataConsumer { _, _, _, studies -> requests += studies.map { (it as StudyTO).fullName } }

        presenter.chartParams.studyCollection.removeAt(0)

        // Two requests: the restored pair, then only MACD(14) after index 0 is removed.
        assertEquals(listOf(listOf("RSI(14)", "MACD(14)"), listOf("MACD(14)")), requests)
        // The extras keep only the remaining study, so the second presenter holds MACD(14) at
        // index 0 and one entry in its filter source.
        val restored = ChartStudyPresenter(host).apply { restoreState(presenter.extras) }
        assertEquals("MACD(14)", restored.chartParams.settingsHelper.getStudyItem(0).description.fullName)
        assertEquals(1, restored.chartParams.settingsHelper.getFilterSource().size)
    }

    @Test fun aRestoredChartKeepsItsSavedId() {
        val saved = ChartStudyPresenter(host).apply { restoreState(Bundle()) }
        // Restoring from an empty Bundle still yields an id, which the extras carry to the next
        // presenter.
        val restored = ChartStudyPresenter(host).apply { restoreState(saved.getExtras()) }
        assertEquals(saved.chartId, restored.chartId)
    }
}
