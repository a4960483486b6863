package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.CloseStatus
import app.core.ErrorI18n
import app.core.PositionCloseDialogListener
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.transport.base.InstrumentType
import com.fenvetro.dxmarket.client.transport.positions.PositionItem
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = PositionCloseConfirmationDialogTest.App::class)
class PositionCloseConfirmationDialogTest {

    /** The Hilt application's part here: the fragments' getContext() flag. */
    class App : android.app.Application(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
            override fun getDisableFragmentGetContextFix() = emptySet<Boolean>()
        }
    }

    /** The Hilt activity's part here: its fragment component injects the dialog (InjectableBottomSheet.onAttach). */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = Component(this)
    }

    class Component(private val host: Host) : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        FragmentComponentBuilder, FragmentComponent, PositionCloseDialogListener {
        override fun fragmentComponentBuilder() = this
        override fun fragment(fragment: Fragment) = this
        override fun build() = this
        override fun inject(dialog: PositionCloseConfirmationDialog) {
            dialog.notifier = AppNotificationChannel(CoroutineScope(Dispatchers.Unconfined), object : ErrorI18n {
                override fun mapError(e: Throwable, attributes: Map<String, String>) = "" to null
            }, host)
        }
    }

    @Test fun confirmingClosesTheShownPositionAndDismissesTheSheet() {
        val sent = mutableListOf<Pair<String, String>>()
        val results = PublishSubject.create<CloseStatus.Result>()
        val instrument = InstrumentData("EUR/USD", "Euro / US Dollar", 5, "", false, true, InstrumentType.UNDEFINED)
        val position = PositionItem(instrument, "P-7", DecimalNumber(BigDecimal("-1000")), DecimalNumber(BigDecimal("1.1")), DecimalNumber(BigDecimal("-12.5")))
        val dialog = PositionCloseConfirmationDialog(PositionClosePresenter(Observable.just(position)) { symbol, code ->
            sent += symbol to code
            results
        })
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, "close")
        ShadowLooper.idleMainLooper()
        val view = dialog.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        assertEquals("Close Euro / US Dollar position", text(R.id.title))
        assertEquals("1,000", text(R.id.positionSide))
        assertEquals("-12.5", text(R.id.positionOpenPl))
        assertEquals("ID P-7", text(R.id.positionCode))

        view.findViewById<TextView>(R.id.confirmButton).performClick()
        assertEquals(listOf("EUR/USD" to "P-7"), sent)
        results.onNext(CloseStatus.Result.InProgress)
        assertFalse(view.findViewById<TextView>(R.id.confirmButton).isEnabled)
        results.onNext(CloseStatus.Result.Completed)
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }
}
