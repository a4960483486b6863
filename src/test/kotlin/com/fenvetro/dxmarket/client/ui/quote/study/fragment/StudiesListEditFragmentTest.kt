/*
 * One test shows the studies edit fragment over a presenter restored with three studies and checks
 * both row actions. Clicking a row calls the fragment's callback and makes that study current.
 * Ticking studies and then pressing the toolbar's only image button removes the ticked ones from
 * both the list and the presenter. No server is used: presenter() builds a DataHost that gives
 * only resources and a user store kept in memory, and throws from everything else.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.core.ApiClient
import app.core.ChartStudyPresenter
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.StudyItem
import app.core.UserStore
import app.core.ViewComponentBase
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The studies edit screen: a row opens that study's settings; checked studies leave the chart on apply. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StudiesListEditFragmentTest {

    /**
     * Answers the Hilt view-component lookup of StudiesListView with one object that returns
     * itself at each builder step and injects nothing.
     */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = object : ViewComponentBase(),
            ViewComponentManager.ViewComponentBuilderEntryPoint, ViewComponentBuilder {
            override fun viewComponentBuilder() = this
            override fun view(view: View) = this
            override fun build() = this
            override fun inject(view: StudiesListView) {}
        }
    }

    /**
     * Each name becomes a selected study with that name and full name "<name>(14)", e.g. "RSI"
     * becomes "RSI(14)"; the order of the names is kept.
     */
    private fun presenter(resources: Resources, vararg studies: String): ChartStudyPresenter {
        val store = object : UserStore { override var chartState: String? = null }
        val presenter = ChartStudyPresenter(object : DataHost {
            override fun getResources() = resources
            override fun getDataHolder(): DataSourceHolder = throw UnsupportedOperationException()
            override fun getFeedProvider(): ApiClient = throw UnsupportedOperationException()
            override fun getSelectedAccountId(): Flow<Int> = throw UnsupportedOperationException()
            override fun getUserStore(): UserStore = store
        })
        val saved = Bundle()
        ChartStudyPresenter.ChartSettingsBundle(saved).setSelectedStudiesList(studies.map {
            StudyItem(StudyDescriptionTO().apply { setName(it); setFullName("$it(14)") })
        })
        presenter.restoreState(saved)
        return presenter
    }

    /**
     * Row titles, read from fresh views built by the adapter each time.
     */
    private fun rows(list: StudiesListView) = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<TextView>(R.id.title).text.toString()
    }

    @Test fun rowOpensItsSettingsAndCheckedStudiesAreRemovedOnApply() {
        val activity = Robolectric.buildActivity(Host::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }.setup().get()
        val presenter = presenter(activity.resources, "RSI", "MACD", "EMA")
        var opened = 0
        // The callback only counts how often a row asks to open its settings.
        val fragment = StudiesListEditFragment(presenter) { opened++ }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        // Attached to the view so that navigation lookups made from it resolve to a controller.
        Navigation.setViewNavController(view, NavController(activity))

        val toolbar = view.findViewById<Toolbar>(R.id.studies_edit_toolbar)
        assertEquals("Edit studies", toolbar.title.toString())
        val list = view.findViewById<StudiesListView>(R.id.studies_list)
        assertEquals(listOf("RSI(14)", "MACD(14)", "EMA(14)"), rows(list))

        // Position 1 is MACD(14), so it becomes the presenter's current study.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 0)
        assertEquals(1, opened)
        assertEquals("MACD(14)", presenter.currentStudy.description.fullName)

        // Ticking RSI, EMA and MACD, then unticking MACD, leaves MACD alone on the chart on apply.
        fun tick(row: Int) = list.adapter.getView(row, null, list).findViewById<CheckBox>(R.id.studyCheck).performClick()
        // Ticks RSI, EMA and MACD, then MACD again, which unticks it; only RSI and EMA remain
        // ticked when the toolbar button is pressed.
        listOf(0, 2, 1, 1).forEach(::tick)
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton }.performClick()
        // Both the list and the presenter's study collection are left with only MACD(14).
        assertEquals(listOf("MACD(14)"), rows(list))
        assertEquals(listOf("MACD(14)"), presenter.chartParams.studyCollection.items.map { it.description.fullName })
    }
}
