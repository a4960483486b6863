/*
 * Tests the order cancel and position close confirmation sheets under Robolectric, with
 * hand-written Hilt pieces in place of generated ones. App supplies the flag entry point that Hilt
 * fragments query, and Host returns a Component that serves as the fragment component builder, the
 * component and the injector. That Component sets each sheet's notifier. Each test gives the
 * sheet's model a lambda that records the request and returns a PublishSubject. The test then
 * shows the sheet, checks its texts, taps confirm and pushes results through the subject to see
 * the button disabled and the sheet dismissed.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.CloseStatus
import app.core.ErrorI18n
import app.core.FragmentInjector
import app.core.OrderListItemState
import app.core.OrderData
import app.core.OrderItemState
import app.core.PositionCloseDialogListener
import app.core.OrderCancelResolver
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.transport.base.InstrumentType
import com.fenvetro.dxmarket.client.transport.orders.OrderExpirationType
import com.fenvetro.dxmarket.client.transport.orders.OrderType
import com.fenvetro.dxmarket.client.transport.positions.PositionItem
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewExpiration
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewType
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmation
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionClosePresenter
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorFragment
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

/** The order cancel and position close confirmation sheets with their view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfirmationSheetsTest.App::class)
class ConfirmationSheetsTest {

    /** The Hilt application's part here: the fragments' getContext() flag. */
    class App : android.app.Application(), GeneratedComponentManager<Any> {
        /**
         * One object answers both as the GeneratedComponent and as the entry point holding the
         * fragment getContext flag, which it returns as an empty set.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
            override fun getDisableFragmentGetContextFix() = emptySet<Boolean>()
        }
    }

    /** The Hilt activity's part here: its fragment component injects the sheets (their Hilt bases' onAttach). */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * Each call makes a new Component tied to this activity.
         */
        override fun generatedComponent(): Any = Component(this)
    }

    /**
     * fragmentComponentBuilder(), fragment() and build() all return this, so whatever a fragment
     * requests comes back as this same object, which also does the injecting.
     */
    class Component(private val host: Host) : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        FragmentComponentBuilder, FragmentComponent, PositionCloseDialogListener, FragmentInjector {
        override fun fragmentComponentBuilder() = this
        override fun fragment(fragment: Fragment) = this
        override fun build() = this
        /**
         * A fresh notifier for each injection. The Unconfined scope runs its coroutines on the
         * calling thread, and every error maps to an empty message with no second value.
         */
        private fun notifier() = AppNotificationChannel(CoroutineScope(Dispatchers.Unconfined), object : ErrorI18n {
            override fun mapError(e: Throwable, attributes: Map<String, String>) = "" to null
        }, host)
        /**
         * Sets the notifier these two sheets use.
         */
        override fun inject(dialog: PositionCloseConfirmationDialog) { dialog.notifier = notifier() }
        override fun inject(dialog: OrderCancelConfirmationDialog) { dialog.notifier = notifier() }
        /**
         * Left empty: these tests show none of these widgets or fragments.
         */
        override fun inject(widget: TradingHoursWidget) {}
        override fun inject(fragment: OrderEditorFragment) {}
        override fun inject(fragment: com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment) {}
        override fun inject(fragment: com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment) {}
    }

    /**
     * "Euro / US Dollar" is the name the sheet titles show.
     */
    private val eur = InstrumentData("EUR/USD", "Euro / US Dollar", 5, "", false, true, InstrumentType.UNDEFINED)
    /**
     * Builds the value from a string through BigDecimal, so values such as "1.1" keep their exact
     * digits.
     */
    private fun dec(value: String) = DecimalNumber(BigDecimal(value))

    /**
     * Every sheet gets its own Host activity. Idling the looper finishes show()'s transaction, so
     * requireView returns the sheet's view.
     */
    private fun show(dialog: DialogFragment): View {
        dialog.show(Robolectric.buildActivity(Host::class.java).setup().get().supportFragmentManager, "sheet")
        ShadowLooper.idleMainLooper()
        return dialog.requireView()
    }

    /**
     * Text of the TextView with this id, as a String.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun confirmingClosesTheShownPositionAndDismissesTheSheet() {
        val sent = mutableListOf<Pair<String, String>>()
        val results = PublishSubject.create<CloseStatus.Result>()
        // Size -1000 shows as side "Sell" and size "1,000": the sign picks the side, and the
        // magnitude is printed with a thousands separator. -12.5 is shown as the open P/L.
        val position = PositionItem(eur, "P-7", dec("-1000"), dec("1.1"), dec("-12.5"))
        // The close lambda gets the symbol and position code and returns the subject, so the test
        // decides when each status arrives.
        val dialog = PositionCloseConfirmationDialog(PositionClosePresenter(Observable.just(position)) { symbol, code ->
            sent += symbol to code
            results
        })
        val view = show(dialog)
        assertEquals("Close Euro / US Dollar position", view.text(R.id.title))
        assertEquals("Sell", view.text(R.id.positionSide))
        assertEquals("1,000", view.text(R.id.positionSize))
        assertEquals("-12.5", view.text(R.id.positionOpenPl))
        assertEquals("ID P-7", view.text(R.id.positionCode))

        // One tap sends one close for ("EUR/USD", "P-7").
        view.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(listOf("EUR/USD" to "P-7"), sent)
        results.onNext(CloseStatus.Result.InProgress)
        // While the close is InProgress, the confirm button is disabled.
        assertFalse(view.findViewById<View>(R.id.confirmButton).isEnabled)
        results.onNext(CloseStatus.Result.Completed)
        ShadowLooper.idleMainLooper()
        // After Completed, either the dismissal is still under way or the sheet is already gone,
        // and both count.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test fun cancellingAnOcoOrderShowsBothOrdersOfItsGroupAndClosesOnceTheServerTakesIt() {
        // chainId is "C" plus the id, so order "1" is shown as "ID C1".
        fun order(id: String, group: String, type: OrderType) = OrderData.empty.copy(id = id, chainId = "C$id", instrumentData = eur,
            remainingSize = dec("-1000"), groupId = group, orderType = type, expiration = OrderExpirationType.GTC)
        // Orders 1 and 2 share group G1 and order 9 is in G2. The item is order 1 of G1, so the
        // sheet shows C1 and C2 and leaves out C9.
        val orders = listOf(order("1", "G1", OrderType.LIMIT), order("9", "G2", OrderType.LIMIT), order("2", "G1", OrderType.STOP))
        val item = OrderItemState(1, IconState.None, "1", "G1", "EUR/USD", OrderViewSide.Sell, "1000", OrderViewType.LIMIT, OrderViewExpiration.GTC, "1.2", null, null, 0)
        val cancels = mutableListOf<String>()
        val results = PublishSubject.create<OrderCancelResolver.ResolveResult>()
        // The cancel lambda records each id it gets and returns the subject the test drives.
        val dialog = OrderCancelConfirmationDialog(OrderCancelConfirmation(OrderListItemState.Single("1", item), Observable.just(orders)) { id ->
            cancels += id
            results
        })
        val view = show(dialog)
        assertEquals("Cancel Euro / US Dollar order", view.text(R.id.title))
        // The text itself is the failure message, so a mismatch shows what the sheet printed.
        assertTrue(view.text(R.id.description1), view.text(R.id.description1).endsWith("ID C1"))
        assertTrue(view.text(R.id.description2), view.text(R.id.description2).endsWith("ID C2"))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.description2).visibility)

        view.findViewById<View>(R.id.confirmButton).performClick()
        // Only the shown order's id "1" is sent, although its group holds two orders.
        assertEquals(listOf("1"), cancels)
        results.onNext(OrderCancelResolver.ResolveResult.Idle)
        // After Idle arrives, the confirm button is disabled.
        assertFalse(view.findViewById<View>(R.id.confirmButton).isEnabled)
        results.onNext(OrderCancelResolver.ResolveResult.Loading)
        ShadowLooper.idleMainLooper()
        // A Loading result dismisses the sheet once the looper has run.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }
}
