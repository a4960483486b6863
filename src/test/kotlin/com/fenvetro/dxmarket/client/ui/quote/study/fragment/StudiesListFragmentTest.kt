/*
 * Drives the chart's studies list fragment inside a Robolectric activity whose generated component
 * hands a test notifier to the list view, then checks what the screen shows and does. The
 * presenter starts from a saved bundle holding two studies. The fragment gets its analytics and
 * notifier through the injector before it is added. The test then reads the rows, flips the price
 * switch and fires the toolbar's menu items by id, counting the add and edit callbacks and
 * collecting sent notifications in the companion's shared list.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.core.Analytics
import app.core.ApiClient
import app.core.ChartStudyPresenter
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.ErrorI18n
import app.core.NotificationAction
import app.core.NotificationBuilder
import app.core.StudiesListFragmentInjector
import app.core.StudyItem
import app.core.UserStore
import app.core.ViewComponentBase
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chart's studies list: its rows, the price/volume switches and its toolbar menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StudiesListFragmentTest {

    /** The Hilt activity's part here: its view component injects the studies list view. */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * One object acts as entry point, builder and component at once, since each builder step
         * returns itself. inject only sets the list view's notifications to the companion's
         * notifier, so that lateinit must be assigned before any list view is injected, or the
         * read throws.
         */
        override fun generatedComponent(): Any = object : ViewComponentBase(),
            ViewComponentManager.ViewComponentBuilderEntryPoint, ViewComponentBuilder {
            override fun viewComponentBuilder() = this
            override fun view(view: View) = this
            override fun build() = this
            override fun inject(view: StudiesListView) { view.notifications = notifier }
        }
    }

    /**
     * Held in the companion because Host is a nested class built by Robolectric, not by the test,
     * so it reaches the notifier only through this shared state. The list outlives each test
     * instance, which is why the test clears sent before use.
     */
    companion object {
        val sent = mutableListOf<NotificationAction>()
        lateinit var notifier: Notifier
    }

    /**
     * Each event is recorded with its parameters in call order, so the test can compare the whole
     * list at once; setUserId and init do nothing.
     */
    private val tracked = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val analytics = object : Analytics {
        override fun trackEvent(eventName: String, params: Map<String, Any?>) { tracked += eventName to params }
        override fun setUserId(user: String, value: String?) {}
        override fun init() {}
    }

    /**
     * The host gives only resources and an in-memory user store; the data holder, feed and account
     * getters throw, so any path reaching them fails the test. The studies enter through a
     * ChartSettingsBundle and restoreState, as a saved state would. Each one gets its short name
     * and a full name of the form name(14), e.g. MACD gives MACD(14), which is the text the rows
     * are expected to show.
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

    @Test fun listsTheChartsStudiesAndItsMenuOpensAddOrWarnsWithoutASwitchedOnStudy() {
        // The AppCompat theme is set before setup so that the fragment's AppCompat toolbar and
        // switch find their theme attributes when inflated.
        val activity = Robolectric.buildActivity(Host::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }.setup().get()
        // Its builder maps every error to an empty text, and send only records. It is assigned
        // before the fragment is added, so both Host's injection and the injector below see the
        // same object.
        notifier = object : Notifier {
            override val dismissals: Flow<(NotificationAction) -> Boolean> = emptyFlow()
            override fun builder() = NotificationBuilder(activity, object : ErrorI18n {
                override fun mapError(e: Throwable, attributes: Map<String, String>) = "" to null
            })
            override fun send(data: NotificationAction) { sent += data }
            override fun dismiss(predicate: (NotificationAction) -> Boolean) {}
        }
        sent.clear()
        val presenter = presenter(activity.resources, "RSI", "MACD")
        var added = 0
        var edited = 0
        // The add and edit callbacks only count calls, so the menu checks below can tell whether
        // each action ran.
        val fragment = StudiesListFragment("EUR/USD", presenter, { added++ }, { edited++ })
        StudiesListFragmentInjector.setAppResult(fragment, analytics)
        StudiesListFragmentInjector.setNotifier(fragment, notifier)
        // commitNow adds the fragment and creates its view at once, so requireView below has a
        // view to return.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        val list = view.findViewById<StudiesListView>(R.id.studies_list)
        // Each row is built through the adapter rather than read from laid-out children, so no
        // measure or layout pass is needed.
        val rows = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.title).text.toString()
        }
        assertEquals(listOf("RSI(14)", "MACD(14)"), rows)
        // Opening the screen must send exactly one event, carrying the instrument string given to
        // the fragment.
        assertEquals(listOf("studies_opened" to mapOf<String, Any?>("instrument" to "EUR/USD")), tracked)

        // Volume needs the price: switching the price off in ChartParams takes the volume with it.
        view.findViewById<SwitchCompat>(R.id.priceSwitch).performClick()
        assertFalse(presenter.chartParams.isPriceVisible)
        assertFalse(presenter.chartParams.isVolumeVisible)

        val menu = view.findViewById<Toolbar>(R.id.studies_list_toolbar).menu
        assertEquals(listOf("Add study", "Settings"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // The item with id 306 must run the add callback once.
        menu.performIdentifierAction(306, 0)
        assertEquals(1, added)

        // With every study switched off, the item with id 305 sends one notification instead of
        // calling edit, and its text counts the two studies on the chart.
        presenter.chartParams.settingsHelper.studies.forEach { it.isEnabled = false }
        menu.performIdentifierAction(305, 0)
        assertEquals(0, edited)
        assertEquals("Switch on a study to edit its settings (2 on the chart)", sent.single().description)
        // Switching on only the second study is enough for edit to run, and the size check after
        // it shows no further notification is sent.
        presenter.chartParams.settingsHelper.studies[1].isEnabled = true
        menu.performIdentifierAction(305, 0)
        assertEquals(1, edited)
        assertTrue(sent.size == 1)
    }
}
