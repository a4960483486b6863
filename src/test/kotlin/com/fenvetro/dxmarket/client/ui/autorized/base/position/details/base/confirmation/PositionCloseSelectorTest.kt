/*
 * Tests PositionCloseSelector through DefaultPositionCloseSelectorExchange. pick() opens the
 * dialog in a fresh host activity on the given updates subject. It lays out the option list by
 * hand and checks both labels, then clicks one row. It returns what the close callback received
 * and how many times the close-by callback ran. The test passes one BehaviorSubject to both picks,
 * so each dialog starts from the same current position.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AccountOptional
import app.core.PositionMappers
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.ui.position.PositionScreensTest
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The close type dialog of the position details flow: Close closes the position, Close by goes to close-by. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PositionScreensTest.App::class)
class PositionCloseSelectorTest {
    /**
     * Only the code "p1" and the EUR/USD symbol are set before mapping to PositionData.
     */
    private val position = PositionMappers.toPositionData(PositionTO().apply { code = "p1"; instrument = InstrumentTO().apply { symbol = "EUR/USD" } })

    /**
     * Each call builds its own activity and dialog, so the two picks in a test share only the
     * updates subject.
     */
    private fun pick(index: Int, updates: BehaviorSubject<AccountOptional<PositionData>>): Pair<List<PositionData>, Int> {
        val closed = mutableListOf<PositionData>()
        var closeBy = 0
        val activity = Robolectric.buildActivity(PositionScreensTest.Host::class.java).setup().get()
        val dialog = PositionCloseSelector(DefaultPositionCloseSelectorExchange(updates, activity.resources, { closed += it }) { closeBy++ })
        // executePendingTransactions commits show() now, and idling the looper runs posted work,
        // so the dialog's view exists for requireView.
        dialog.show(activity.supportFragmentManager, "selector")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.optionList)
        // 0 is an UNSPECIFIED MeasureSpec. Laying out to 1000 by 1000 makes the RecyclerView
        // create its rows; without a layout, childCount stays 0 and the view holder lookup returns
        // null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(listOf("Close", "Close by"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.optionText).text.toString() })
        // The !! fails the test right away if the row was not laid out.
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        return closed to closeBy
    }

    @Test fun closeClosesTheOpenPositionAndCloseByAsksForCloseBy() {
        // createDefault gives every new subscriber this position at once.
        val updates = BehaviorSubject.createDefault(AccountOptional.of(position))
        // Row 0 (Close) closes the position and leaves close-by at 0; row 1 (Close by) closes
        // nothing and calls close-by once.
        assertEquals(listOf(position) to 0, pick(0, updates))
        assertEquals(emptyList<PositionData>() to 1, pick(1, updates))
    }
}
