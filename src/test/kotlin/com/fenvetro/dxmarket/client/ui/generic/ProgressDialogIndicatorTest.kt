/*
 * Tests the progress dialog's back handling. The first back press keeps the dialog up and shows a
 * hint toast; the second closes it and runs the cancel callback exactly once.
 */
package com.fenvetro.dxmarket.client.ui.generic

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A modal indication stays up through the first back press (a hint) and is cancelled by the second. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ProgressDialogIndicatorTest {

    @Test
    fun secondBackCancels() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var cancels = 0
        // Counts how often the indicator reports a cancel.
        val indicator = ProgressDialogIndicator(activity) { cancels++ }
        indicator.show("Closing position", true)
        shadowOf(Looper.getMainLooper()).idle() // the dialog window gets attached
        // One press is a key-down followed by a key-up, both sent straight to the dialog.
        val back = { indicator.dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); indicator.dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)) }

        back()
        // After one press the dialog still shows and only the toast has appeared.
        assertTrue(indicator.dialog.isShowing)
        assertEquals("Press back again to cancel", ShadowToast.getTextOfLatestToast())

        back()
        shadowOf(Looper.getMainLooper()).idle() // the dialog posts its cancel
        assertFalse(indicator.dialog.isShowing)
        // Two presses produce exactly one cancel.
        assertEquals(1, cancels)
    }
}
