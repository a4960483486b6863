/*
 * Binds a close-by response to its screen. bindData stores the response, shows the instrument
 * symbol, fills the list and recalculates the summary. The summary comes from the position that
 * the holder marks as selected for closing against. When the "position_details" holder changes,
 * the list, the summary and the close button's enabled state are all refreshed. The close button
 * builds one confirmation dialog on first use and dispatches it for the fragment to show.
 * Confirming dispatches a close-by event that pairs the main position with the selected one.
 */
package com.fenvetro.dxmarket.client.presentation.position.closeby

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.common.extensions.toFlow
import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationExchangeImpl
import com.fenvetro.dxmarket.client.presentation.common.generic.event.DefaultUIEventProcessor
import com.fenvetro.dxmarket.client.presentation.common.generic.event.common.DataHolderChangedEvent
import com.fenvetro.dxmarket.client.presentation.order.editor.event.ShowDialogFragmentEvent
import com.fenvetro.dxmarket.client.presentation.position.closeby.confirmation.CloseByPositionEvent
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO
import q.AmountFormatter
import q.ControllerKeys
import q.EventVisitor
import q.NavigatorProvider
import q.NumberFormatter
import q.PositionDetailsDataHolder
import q.UIEvent
import q.ViewBinding
import q.convert

class PositionCloseByViewHolder(
    context: Context?,
    view: View,
    navigatorProvider: NavigatorProvider?,
    private val dataHolder: PositionDetailsDataHolder,
    private val accountModelDataHolder: AccountModelDataHolder
) : ViewBinding<PositionCloseByResponseTO>(context, view, navigatorProvider) {

    /**
     * Last bound response, which refresh reads. It is null until bindData has been called.
     */
    private var response: PositionCloseByResponseTO? = null
    private val titleView: TextView = view.findViewById(R.id.position_close_by_title_text_view)
    private val summaryView: TextView = view.findViewById(R.id.position_close_by_summary_text_view)
    private val listView: PositionCloseByListView =
        view.findViewById(R.id.position_close_by_list_view)
    private val instrumentView: TextView =
        view.findViewById(R.id.position_close_by_instrument_text_view)
    private val closeButton: Button = view.findViewById(R.id.position_close_by_close_button)
    /**
     * Built on the first click and reused afterwards, so the exchange keeps the holder and feed it
     * captured at that time.
     */
    private var confirmationDialog: PositionCloseByConfirmationDialog? = null

    private val eventProcessor: EventVisitor = object : DefaultUIEventProcessor() {
        // Reacts only to the "position_details" holder. For any other holder it returns false, so
        // dispatchEvent falls through to the superclass.
        override fun onDataHolderChanged(event: DataHolderChangedEvent) =
            if ("position_details" == event.dataHolderId) {
                titleView.setText(R.string.position_details_close_by_table)
                listView.adapter.notifyDataSetChanged()
                refresh()
                // The button is enabled only while a position is selected for close-by.
                closeButton.isEnabled = dataHolder.positionCloseBy.isNotEmpty()
                true
            } else false
    }

    init {
        // Registers this view holder with both the list's performer and the data holder.
        listView.performer.register(this)
        dataHolder.addListener(this)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (confirmationDialog == null) {
                    confirmationDialog = PositionCloseByConfirmationDialog(
                        PositionCloseByConfirmationExchangeImpl(
                            dataHolder,
                            requireNotNull(feedHolder.controllerContext).getFeed(ControllerKeys.FEED).toFlow()
                        ) {
                            // Confirms closing against the position selected in the data holder
                            val feedValue = requireNotNull(feedHolder.controllerContext).getFeed(ControllerKeys.FEED).value
                            // If the feed has no value yet, confirming dispatches nothing. The
                            // counterpart is the feed position whose code matches the selection,
                            // or PositionTO.EMPTY when none matches.
                            if (feedValue != null) {
                                navigator.dispatch(
                                    CloseByPositionEvent(
                                        this,
                                        feedValue.position,
                                        feedValue.positions.find { (it as PositionTO).positionCode == dataHolder.positionCloseBy } as PositionTO?
                                            ?: PositionTO.EMPTY
                                    )
                                )
                            }
                        }
                    )
                }
                // Dispatched on every click, so the same dialog instance is shown again each time.
                navigator.dispatch(ShowDialogFragmentEvent(this, confirmationDialog))
            }
        })
    }

    override fun bindData(data: PositionCloseByResponseTO?) {
        response = data
        instrumentView.text = response?.position?.instrument?.symbol
        listView.adapter.setItems(response?.positions.convert())
        refresh()
    }

    /**
     * This view holder's own processor sees the event first. Only events it leaves unhandled reach
     * the superclass.
     */
    override fun dispatchEvent(event: UIEvent) = event.accept(eventProcessor) || super.dispatchEvent(event)

    /**
     * Data that is not a close-by response becomes null instead of throwing.
     */
    override fun toResponse(data: Any?) = data as? PositionCloseByResponseTO

    private fun refresh() {
        // The property is copied to a local so it can be smart-cast after the null check.
        val response = response
        // The index is -1 when there is no response, no positions list or no matching code.
        val positionIndex = response?.positions
            ?.indexOfFirst { (it as PositionTO).positionCode == dataHolder.positionCloseBy } ?: -1
        if (response != null && positionIndex >= 0) {
            // Amounts run in parallel with positions. For example, a selection matching
            // positions[2] uses amounts.getLong(2), suffixed with a space and that position's
            // account currency code.
            val amount = response.amounts.getLong(positionIndex)
            val accountTO = response.positions[positionIndex] as PositionTO
            summaryView.text = AmountFormatter.format(context, amount, "", " ${getCurrencyCode(accountTO)}")
        } else {
            // With no selection or no data, the summary shows a formatted zero.
            summaryView.text = NumberFormatter.format(0L)
        }
    }

    /**
     * Returns an empty string when the account model, the account or its currency is missing,
     * which leaves the summary suffix as just a space.
     */
    private fun getCurrencyCode(positionTO: PositionTO): String {
        val account = accountModelDataHolder.accountModel?.getAccount(positionTO.accountKey.id)
        val currency = account?.currency
        return currency?.code ?: ""
    }
}
