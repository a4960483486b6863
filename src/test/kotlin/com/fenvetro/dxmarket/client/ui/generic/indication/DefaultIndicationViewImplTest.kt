/*
 * Builds a real FragmentActivity with an AppCompat theme, creates the indication view from an
 * empty attribute set, and drives it with one add and one remove of the no-connection type,
 * checking visibility and the title text.
 */
package com.fenvetro.dxmarket.client.ui.generic.indication

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenvetro.aurora.mobile.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The order details' indication view: shown with an added indication's message, hidden once it is removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultIndicationViewImplTest {

    @Test fun anAddedIndicationShowsItsMessageAndARemovedOneHidesTheView() {
        // The theme is set on the created activity before setup() moves it through its lifecycle,
        // and the view is then inflated with that context.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }.setup().get()
        val view = DefaultIndicationViewImpl(activity, Robolectric.buildAttributeSet().build())

        view.onItemAdded(DefaultIndicationTypes.NO_CONNECTION_ERROR)
        assertEquals(View.VISIBLE, view.visibility)
        // The title shows the resource string for the added type.
        assertEquals(activity.getString(R.string.noConnectionMessage), view.findViewById<TextView>(R.id.title).text.toString())

        view.onItemRemoved(DefaultIndicationTypes.NO_CONNECTION_ERROR)
        assertEquals(View.GONE, view.visibility)
    }
}
