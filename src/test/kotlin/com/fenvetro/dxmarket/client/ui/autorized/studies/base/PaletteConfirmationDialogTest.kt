/*
 * Checks the plot colour sheet against a study presenter built in the test. The presenter's
 * current study has two plots, and plotIndex picks which of them the sheet edits. The sheet marks
 * that plot's colour in a grid, a tap moves the presenter's colorPosition, and the close button
 * writes that palette entry into the selected plot alone.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.ApiClient
import app.core.ChartStudyPresenter
import app.core.ColorPalette
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.PaletteExchangeImpl
import app.core.StudyItem
import app.core.UserStore
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO
import com.fenvetro.pipestone.api.util.ListTO
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The plot colour sheet: the plot's colour is marked, a tap picks another, closing writes it to the plot. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaletteConfirmationDialogTest {

    @Test fun thePickedColourBecomesThePlotColourWhenTheSheetCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The host supplies only resources and an empty user store; its other getters throw, so
        // the sheet fails the test if it reaches for them.
        val presenter = ChartStudyPresenter(object : DataHost {
            override fun getResources() = activity.resources
            override fun getDataHolder(): DataSourceHolder = throw UnsupportedOperationException()
            override fun getFeedProvider(): ApiClient = throw UnsupportedOperationException()
            override fun getSelectedAccountId(): Flow<Int> = throw UnsupportedOperationException()
            override fun getUserStore(): UserStore = object : UserStore { override var chartState: String? = null }
        })
        val plots = ListTO<StudyPlotTO>()
        // Plot 0 gets palette entry 0 and plot 1 gets entry 9.
        listOf(ColorPalette.plotColors[0], ColorPalette.plotColors[9]).forEach { plots.add(StudyPlotTO().apply { color = it }) }
        presenter.currentStudy = StudyItem(StudyDescriptionTO().apply { this.plots = plots })
        // Selecting plot 1 makes entry 9 the one the grid should mark.
        presenter.plotIndex = 1
        val dialog = PaletteConfirmationDialog(PaletteExchangeImpl(presenter))
        dialog.arguments = bundleOf("plot_name" to "Signal")
        dialog.show(activity.supportFragmentManager, "palette")
        ShadowLooper.idleMainLooper()
        val view = dialog.requireView()
        val grid = view.findViewById<RecyclerView>(R.id.plotGrid)
        // Measuring the grid at 600 wide and laying it out gives it children to read and to hit. A
        // child's index stands for its adapter position as long as the grid shows from its first
        // item.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 600, grid.measuredHeight)
        fun marked() = (0 until grid.childCount).filter { grid.getChildAt(it).findViewById<View>(R.id.plotSelection).visibility == View.VISIBLE }

        assertEquals("Signal colour", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(24, grid.adapter!!.itemCount)
        assertEquals(listOf(9), marked())

        // Child 14 is tapped at its centre with a down event and an up event 50 ms apart, so the
        // grid's own touch handling makes the pick.
        val cell = grid.getChildAt(14)
        val x = cell.left + cell.width / 2f
        val y = cell.top + cell.height / 2f
        val time = SystemClock.uptimeMillis()
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
        // The pick is held in the presenter before the sheet closes.
        assertEquals(14, presenter.colorPosition)
        assertEquals(listOf(14), marked())

        view.findViewById<View>(R.id.closeButton).performClick()
        ShadowLooper.idleMainLooper()
        // Only plot 1 changes, to entry 14; plot 0 keeps entry 0.
        assertEquals(ColorPalette.plotColors[14], (presenter.currentStudy.description.plots[1] as StudyPlotTO).color)
        assertEquals(ColorPalette.plotColors[0], (presenter.currentStudy.description.plots[0] as StudyPlotTO).color)
    }
}
