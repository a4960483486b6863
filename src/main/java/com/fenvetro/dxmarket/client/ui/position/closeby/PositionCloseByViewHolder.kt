/*
 * Binds the close-by screen: the target instrument name, the list of positions from the response,
 * and the margin impact total for the selected position. The position code held in
 * dataHolder.getNote() marks which listed position is selected. A "position_details" change
 * refreshes the list, the total and the close button. A click fires ShowDialogFragmentEvent with a
 * confirmation dialog, whose callback reads the current close-by feed result and fires
 * CloseByPositionEvent.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.core.AppResourceIds
import app.core.ChartFeatureHost
import app.core.ConfigKeys
import app.core.PositionDetailsState
import app.core.PriceSpanFormatter
import app.core.StringResources
import app.core.UiEvent
import app.core.ViewBinderBase
import app.core.ItemsHolder
import app.core.formatDecimalOrDash
import app.core.toObservable
import app.core.ViewController
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmation
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent
import com.fenvetro.dxmarket.client.ui.position.closeby.confirmation.CloseByPositionEvent
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO

class PositionCloseByViewHolder(
    context: Context?,
    view: View,
    host: ChartFeatureHost?,
    private val dataHolder: PositionDetailsState,
    private val accountModelDataHolder: AccountModelDataHolder
) : ViewBinderBase(context, view, host) {

    private val titleView: TextView = view.findViewById(AppResourceIds.position_close_by_header)
    private val totalView: TextView = view.findViewById(AppResourceIds.position_close_by_total)
    private val listView: PositionCloseByListView = view.findViewById(AppResourceIds.position_close_by_list)
    private val instrumentNameView: TextView = view.findViewById(AppResourceIds.position_close_by_instrument)
    private val closeButton: Button = view.findViewById(AppResourceIds.position_close_by_button)
    /**
     * Holds the last bound response, which updateTotal reads; it stays null until bindResponse
     * runs.
     */
    private var response: PositionCloseByResponseTO? = null
    private var confirmationDialog: PositionCloseByConfirmationDialog? = null

    private val eventProcessor = object : DefaultUIEventProcessor() {
        override fun onDataHolderChanged(event: DataHolderChangedEvent): Boolean {
            return when (event.key) {
                // Only changes of the position details data refresh this screen
                "position_details" -> {
                    titleView.setText(StringResources.position_close_by_header)
                    listView.adapter.notifyDataSetChanged()
                    updateTotal()
                    // The button is enabled only while a position code is selected.
                    closeButton.isEnabled = dataHolder.getNote().isNotEmpty()
                    true
                }

                else -> false
            }
        }
    }

    init {
        listView.performer.registerListener(this)
        dataHolder.subscribe(this)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The confirmation dialog is created on the first click and reused afterwards
                if (confirmationDialog == null) {
                    // Casting featureHost to ViewController throws if the host is some other type.
                    // The feed's items are cast to PositionCloseByResponseTO, and the callback
                    // passes this click listener to confirm.
                    confirmationDialog = PositionCloseByConfirmationDialog(
                        PositionCloseByConfirmation(
                            dataHolder,
                            (featureHost as ViewController).getApi().getFeed(ConfigKeys.POSITIONS_CLOSE_BY).toObservable()
                                .map { it as PositionCloseByResponseTO },
                            { confirm(this) }
                        )
                    )
                }
                fireEvent(ShowDialogFragmentEvent(this, confirmationDialog))
            }
        })
    }

    override fun handleEvent(event: UiEvent): Boolean {
        // This class's own processor goes first; super runs only when it returns false, for
        // example for any key other than "position_details".
        return event.dispatch(eventProcessor) || super.handleEvent(event)
    }

    /**
     * Null clears the name and empties the list. A non-null object of another type makes the cast
     * throw.
     */
    override fun bindData(`object`: Any?) = bindResponse(`object` as PositionCloseByResponseTO?)

    /**
     * Anything that is not a close-by response, including null, becomes null.
     */
    override fun prepareData(response: Any?): PositionCloseByResponseTO? {
        return when (response) {
            is PositionCloseByResponseTO -> response
            else -> null
        }
    }

    fun bindResponse(response: PositionCloseByResponseTO?) {
        this.response = response
        instrumentNameView.text = response?.targetPosition?.instrument?.name
        // A null response binds an empty list rather than null.
        listView.adapter.setData(ItemsHolder(response?.positions ?: emptyList<Any>()))
        updateTotal()
    }

    private fun updateTotal() {
        response?.let {
            // positions and marginImpacts are read by the same index. For example, with positions
            // A, B, C and the selected code B, index 1 is used: marginImpacts[1] is shown with B's
            // account currency as suffix.
            for ((index, position) in it.positions.map { p -> p as PositionTO }.withIndex()) {
                if (position.code == dataHolder.getNote()) {
                    val margin: Long = it.marginImpacts.getLong(index)
                    totalView.text = PriceSpanFormatter.formatAmount(context, margin, "", " ${getCurrencyCode(position)}")
                    return
                }
            }
        }
        // Reached when there is no response or no position matches the selected code.
        totalView.text = formatDecimalOrDash(0)
    }

    private fun getCurrencyCode(position: PositionTO): String {
        // Falls back to an empty string when the provider, account or currency is missing, which
        // leaves a lone space as the suffix.
        return accountModelDataHolder.accountProvider?.findAccount(position.accountKey.id)?.currency?.currencyCode
            ?: ""
    }

    private fun confirm(listener: View.OnClickListener) {
        val feed = (featureHost as ViewController).getApi().getFeed(ConfigKeys.POSITIONS_CLOSE_BY)
        // Nothing is fired if the feed has no current result.
        val response = feed.currentResult() as PositionCloseByResponseTO? ?: return
        fireEvent(
            CloseByPositionEvent(listener, response.targetPosition,
                response.positions.map { it as PositionTO }.firstOrNull { it.code == dataHolder.getNote() } ?: PositionTO.INSTANCE)
        )
    }
}
