/*
 * Checks OptionListAdapter end to end. update sets the items and itemCount follows them, and
 * binding a holder writes the option's text. The view is marked selected from the option's flag. A
 * click on the bound item view hands that same option to the callback given to the constructor.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OptionListAdapterTest {

    @Test fun optionsShowTheirTextAndSelectionAndAClickReportsTheOption() {
        val picked = mutableListOf<OptionViewHolder.OptionItem>()
        // The callback records every option the adapter reports.
        val adapter = OptionListAdapter { picked += it }
        val options = listOf(BindingOptionViewHolder.TextOption("Market", false), BindingOptionViewHolder.TextOption("Limit", true))
        adapter.update(options)
        assertEquals(2, adapter.itemCount)

        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        // Holders are created and bound by hand under a plain FrameLayout parent, one per
        // position, with view type 0.
        val holders = options.indices.map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
        }
        assertEquals("Limit", holders[1].binding.optionText.text.toString())
        assertFalse(holders[0].binding.optionText.isSelected)
        assertTrue(holders[1].binding.optionText.isSelected)

        holders[1].itemView.performClick()
        // assertSame requires the exact instance passed to update, and single() requires exactly
        // one report from the one click.
        assertSame(options[1], picked.single())
    }
}
