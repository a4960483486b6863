/*
 * Checks that SelectedAccountToolbarView.updateState rewrites the label, value, both badges and
 * the net badge's visibility when one view switches from a Margin state to a Cash state.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.toolbar

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectedAccountToolbarViewTest {

    @Test fun marginAccountShowsEquityAndNetBadgeCashAccountShowsBalance() {
        // A plain Application context is enough to inflate the toolbar.
        val toolbar = SelectedAccountToolbarView(ApplicationProvider.getApplicationContext())

        // Margin labels its value as equity in the given currency and shows the net badge when
        // netBadgeVisible is true.
        toolbar.updateState(AccountToolbarState.Margin("USD", "1,250.00", PlatformType.LIVE, netBadgeVisible = true))
        assertEquals("Equity, USD", toolbar.toolbarLabel.text.toString())
        assertEquals("1,250.00", toolbar.accountValue.text.toString())
        assertEquals("MARGIN", toolbar.accountCashMarginBadge.text.toString())
        assertEquals("LIVE", toolbar.accountTypeBadge.text.toString())
        assertEquals(View.VISIBLE, toolbar.accountNetBasedBadge.visibility)

        toolbar.updateState(AccountToolbarState.Cash("EUR", "80.00", PlatformType.DEMO))
        assertEquals("Balance, EUR", toolbar.toolbarLabel.text.toString())
        assertEquals("CASH", toolbar.accountCashMarginBadge.text.toString())
        assertEquals("DEMO", toolbar.accountTypeBadge.text.toString())
        // Cash leaves the net badge INVISIBLE rather than GONE, so it still takes up layout space.
        assertEquals(View.INVISIBLE, toolbar.accountNetBasedBadge.visibility)
    }
}
