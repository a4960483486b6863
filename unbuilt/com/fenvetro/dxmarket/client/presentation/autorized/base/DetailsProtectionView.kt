/*
 * Shows the stop loss and take profit lines of a position, each as a group with a price in pips, a
 * point value and their titles. The layout is inflated in the first init block, and the view
 * binding is first read in the second. The two blocks and the binding property must keep this
 * order so that the bound children exist. bindLossProfitState then shows or hides each group
 * independently from a LossProfitState.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO
import q.DetailProtectionViewBinding
import app.core.LayoutIds
import q.LossProfitState
import q.StringIds

@StabilityInferred(parameters = 0)
class DetailsProtectionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyle) {

    /**
     * Input for DetailsProtectionExchangeImpl: the two orders decide which lines appear, and the
     * instrument supplies the precision and the basis for the point calculation.
     */
    data class ProtectionStateContent(
        val stopLoss: ProtectionOrderTO,
        val takeProfit: ProtectionOrderTO,
        val instrument: InstrumentTO
    )

    private val takePriceValueView: PipsTextView
    private val takePriceTitleView: TextView
    private val takePointValueView: TextView
    private val takePointTitleView: TextView
    private val stopPriceValueView: PipsTextView
    private val stopPriceTitleView: TextView
    private val stopPointValueView: TextView
    private val stopPointTitleView: TextView
    private val stopLossGroup: View
    private val takeProfitGroup: View

    init {
        LayoutInflater.from(context)
            .inflate(LayoutIds.detailsProtectionView, this, true)
    }

    /**
     * Binds to this view's own children, which exist only after the init block above has inflated
     * the layout.
     */
    private val binding: DetailProtectionViewBinding by viewBinding(DetailProtectionViewBinding::bind)

    init {
        takePriceValueView = binding.takePriceValue
        takePriceTitleView = binding.takePriceTitle
        takePointValueView = binding.takePointValue
        takePointTitleView = binding.takePointTitle
        stopPriceValueView = binding.stopPriceValue
        stopPriceTitleView = binding.stopPriceTitle
        stopPointValueView = binding.stopPointValue
        stopPointTitleView = binding.stopPointTitle
        stopLossGroup = binding.stopLossData
        takeProfitGroup = binding.takeProfitData
    }

    /**
     * Example: a hidden stop loss and a visible take profit show only the take-profit group, with
     * its pips, point text and titles.
     */
    fun bindLossProfitState(lossProfitState: LossProfitState) {
        with(lossProfitState) {
            when (val lineState = stopLoss) {
                is ProtectionLineState.ProtectionLineHidden -> {
                    // Hiding leaves the old texts in place; they are overwritten before the group
                    // is shown again.
                    stopLossGroup.visibility = View.GONE
                }
                is ProtectionLineState.ProtectionLineVisible -> {
                    stopLossGroup.visibility = View.VISIBLE
                    stopPriceValueView.setPipsText(lineState.value.pips)
                    // Titles are reloaded from resources on every visible bind, not set once at
                    // creation.
                    stopPriceTitleView.text = resources.getString(StringIds.priceTitle)
                    stopPointValueView.text = lineState.value.text
                    stopPointTitleView.text = resources.getString(StringIds.pointTitle)
                }
            }

            when (val lineState = takeProfit) {
                is ProtectionLineState.ProtectionLineHidden -> {
                    takeProfitGroup.visibility = View.GONE
                }
                is ProtectionLineState.ProtectionLineVisible -> {
                    takeProfitGroup.visibility = View.VISIBLE
                    takePriceValueView.setPipsText(lineState.value.pips)
                    takePriceTitleView.text = resources.getString(StringIds.priceTitle)
                    takePointValueView.text = lineState.value.text
                    takePointTitleView.text = resources.getString(StringIds.pointTitle)
                }
            }
        }
    }

}
