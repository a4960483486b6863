/*
 * Checks that confirming a range in RangeListSource re-marks the list and also writes the choice
 * into the presenter's study parameter. The source reads the current parameter from studyChannel
 * and the choices from dataChannel, so both are fed before it is built.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import app.core.ChartStudyPresenter
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.UserStore
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RangeListSourceTest {

    private val host = object : DataHost {
        override fun getResources(): Resources = ApplicationProvider.getApplicationContext<android.app.Application>().resources
        override fun getDataHolder(): DataSourceHolder = throw UnsupportedOperationException()
        override fun getFeedProvider(): app.core.ApiClient = throw UnsupportedOperationException()
        override fun getSelectedAccountId(): kotlinx.coroutines.flow.Flow<Int> = throw UnsupportedOperationException()
        override fun getUserStore(): UserStore = object : UserStore { override var chartState: String? = null }
    }

    @Test fun theRangePickedInTheDialogBecomesTheStudyParameterAndIsMarkedSelected() {
        val presenter = ChartStudyPresenter(host)
        // The parameter's value of 14 decides which choice starts out marked.
        presenter.studyChannel.onNext(StudyParameterRangeTO().apply { value = StudyParameterTO().apply { value = "14" } })
        presenter.dataChannel.onNext(listOf("7", "14", "21"))
        val source = RangeListSource(presenter)
        // Records each list the source emits: index 0 is the list before the confirm and index 1
        // the list after it.
        val items = source.state.test()

        // Confirms the third item, the range 21.
        source.confirm(items.values().first()[2])

        fun selected(i: Int) = items.values()[i].map { (it as RangeViewHolder.RangeItem).range to it.selected }
        assertEquals(listOf("7" to false, "14" to true, "21" to false), selected(0))
        assertEquals(listOf("7" to false, "14" to false, "21" to true), selected(1))
        // The confirm also replaces the value held in studyChannel.
        assertEquals("21", (presenter.studyChannel.value as StudyParameterRangeTO).value.value)
    }
}
