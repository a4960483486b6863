/*
 * Hosts the order editor screen. It builds an OrderEditorViewController from the injected data
 * holders and notifier, and implements OrderEditorPresenter so that controller can open selector
 * dialogs, refresh the instrument model and report closing. Every dialog is shown as a child
 * fragment under a fixed tag. Closing runs dismissCallback, whether it starts from the toolbar or
 * from notifyClosed. The callback is cleared when the view is destroyed.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.core.AppResourceIds
import app.core.BaseHiltFragment
import app.core.ConfirmationDialogListener
import app.core.ExpirationSelectorExchange
import app.core.OrderEditorDataHolder
import app.core.ToolbarConfig
import app.core.StudiesViewController
import app.core.bindElevationOnScroll
import app.core.configure
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionSelectorDialog
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

open class OrderEditorFragment(
    private val orderEditorDataHolder: OrderEditorDataHolder,
    private val accountModelDataHolder: AccountModelDataHolder
) : BaseHiltFragment<Any?, Any?>(), OrderEditorPresenter {
    /**
     * Must be assigned before createController runs, because reading a lateinit property before
     * assignment throws.
     */
    lateinit var notifier: Notifier
    /**
     * Set by the owner to hear when the editor closes; while it is null, closing has no effect.
     */
    open var dismissCallback: (() -> Unit)? = null

    override fun notifyClosed() {
        dismissCallback?.invoke()
    }

    override fun createController(): StudiesViewController =
        OrderEditorViewController(activity, this, orderEditorDataHolder, accountModelDataHolder, notifier)

    /**
     * Every fragment passed here gets the same tag, whatever kind of dialog it is.
     */
    override fun showDialog(fragment: DialogFragment) = fragment.show(childFragmentManager, "ExpirationDateTimeSelector")

    override fun showExpirationSelector(exchange: ExpirationSelectorExchange) {
        // Both selectors use OptionSelectorDialog and differ only in the exchange they get and
        // their tag.
        OptionSelectorDialog(exchange).show(childFragmentManager, "ExpirationSelector")
    }

    override fun showOrderTypeSelector(exchange: ConfirmationDialogListener) {
        OptionSelectorDialog(exchange).show(childFragmentManager, "OrderTypeSelector")
    }

    override fun refresh() {
        // Does nothing when no instrument model is held.
        orderEditorDataHolder.instrumentModel?.refresh()
    }

    override fun getLayoutId(): Int = 0

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so a closed view no longer holds the owner's closure and later
        // notifyClosed calls do nothing.
        dismissCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title comes from the current editor action's preferences, so they must be set
        // in the data holder before the view is created.
        val title = orderEditorDataHolder.actionPreferences.titleId
        view.findViewById<Toolbar>(AppResourceIds.order_editor_toolbar).also {
            // The navigation click ignores its argument and goes through notifyClosed, so closing
            // from the toolbar and from code follows the same path.
            it.configure(ToolbarConfig(title = getString(title))) { _ -> notifyClosed() }
                .bindElevationOnScroll(view.findViewById(AppResourceIds.order_editor_scroll))
                .bindElevationOnScroll(view.findViewById(AppResourceIds.order_editor_content_scroll))
                .bindElevationOnScroll(view.findViewById(AppResourceIds.order_editor_footer_scroll))
        }
    }
}
