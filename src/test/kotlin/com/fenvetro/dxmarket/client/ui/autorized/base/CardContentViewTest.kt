/*
 * Checks that CardContentView turns a list of CardContentState entries into rows, each showing its
 * title and either plain text or a PipsText value. The test sets the contents, drains the main
 * looper so queued updates run, then forces a measure and layout so the RecyclerView creates its
 * rows. Only then does it read each row's title and value views, in list order.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardContentState
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.DetailsValue
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardContentViewTest {

    @Test fun theCardsShowEachTitleWithItsTextOrPipsValue() {
        // An activity that has been set up gives the view a themed context to inflate its layout
        // with.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = CardContentView(activity)
        view.setCardContents(listOf(
            CardContentState("Quantity", DetailsValue.TextValue("1,000")),
            CardContentState("Price", DetailsValue.PipsValue(PipsText("1.23456", 2, 4, 1, PipsText.Direction.End)))
        ))
        // Contents may be applied through posted work, so the looper is drained before the list is
        // read.
        ShadowLooper.idleMainLooper()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        // A measure spec of 0 is UNSPECIFIED with size 0. The layout to 1000 by 400 gives the list
        // bounds, and without a layout pass the RecyclerView has no child rows and childCount
        // would be 0.
        list.measure(0, 0); list.layout(0, 0, 1000, 400)
        val cards = (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.titleView).text.toString() to it.findViewById<TextView>(R.id.valueView).text.toString() }
        // The PipsValue row shows the whole PipsText string, "1.23456", as its text.
        assertEquals(listOf("Quantity" to "1,000", "Price" to "1.23456"), cards)
    }
}
