/*
 * Assembles the account section of an order editor from child views that share the same context,
 * view, host and OrderEditorDataHolder. Construction immediately runs initPresenters. It installs
 * stop loss and take profit, quantity input and the attach toggle, then adds either a cash-only
 * pair or a margin view depending on the account's cash type, and finally the footer. The attach
 * toggle reports back through applyToggle, which changes the current editor's attach flag and
 * hands the value on to onDraftRestored.
 */
package app.core

import android.content.Context
import android.view.View
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

class AccountPanel(
    context: Context,
    view: View,
    listener: ChartFeatureHost,
    dataHolder: OrderEditorDataHolder,
    accountModelDataHolder: AccountModelDataHolder,
    hintBarViewHolder: HintBarViewHolder,
) : CompositeViewListener(context, view, listener, dataHolder) {

    init {
        initPresenters(context, view, listener, dataHolder, accountModelDataHolder, hintBarViewHolder)
    }

    fun initPresenters(
        context: Context,
        view: View,
        listener: ChartFeatureHost,
        dataHolder: OrderEditorDataHolder,
        accountModelDataHolder: AccountModelDataHolder,
        hintBarViewHolder: HintBarViewHolder,
    ) {
        // setListeners runs before any add call and receives the three children that every account
        // gets; the later addListener and addAllListeners calls extend that set.
        setListeners(
            StopLossTakeProfitView(
                context = context,
                view = view,
                listener = listener,
                dataHolder = dataHolder,
                hintBarViewHolder = hintBarViewHolder,
            ),
            QuantityInputController(
                view = view,
                context = context,
                controller = listener,
                dataHolder = dataHolder,
                hintBarViewHolder = hintBarViewHolder,
            ),
            AttachToggleView(
                context = context,
                view = view,
                controller = listener,
                onAttachToggled = { applyToggle(it) },
                dataHolder = dataHolder,
            ),
        )
        // The cash type is read only when initPresenters runs. CASH accounts get currency pips and
        // cash balance, six children in all; every other type gets the margin view, five in all.
        if (accountModelDataHolder.selectedAccountCashType == CashType.CASH) {
            addAllListeners(
                listOf(
                    CurrencyPipsView(
                        context = context,
                        view = view,
                        controller = listener,
                        dataHolder = dataHolder,
                        accountModelDataHolder = accountModelDataHolder,
                    ),
                    CashBalanceView(
                        context = context,
                        view = view,
                        controller = listener,
                        dataHolder = dataHolder,
                        accountModelDataHolder = accountModelDataHolder,
                    ),
                ),
            )
        } else {
            addListener(
                MarginInfoViewHolder(
                    context = context,
                    view = view,
                    controller = listener,
                    dataHolder = dataHolder,
                    accountModelDataHolder = accountModelDataHolder,
                ),
            )
        }
        // The footer is added in both branches, after the account-specific children.
        addListener(
            AccountFooterView(
                view = view,
                context = context,
                controller = listener,
                dataHolder = dataHolder,
            ),
        )
    }

    companion object {
        private fun AccountPanel.applyToggle(isEnabled: Boolean) {
            // Returns early when the editor already has the requested flag, so repeating a toggle
            // causes no restore. If the current value is null, null never equals a Boolean, so the
            // setter is skipped but onDraftRestored still receives null.
            if ((getCurrentValue() as ProtectedOrderEditor?)?.isAttachEnabled == isEnabled) return
            (getCurrentValue() as ProtectedOrderEditor?)?.setAttachEnabled(isEnabled)
            // The changed current value is passed on as an OrderEditorStateImpl; a value of
            // another type fails this cast.
            onDraftRestored(getCurrentValue() as OrderEditorStateImpl?)
        }
    }
}
