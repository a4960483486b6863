/*
 * Shows the stop-loss and take-profit details, each as a pips-formatted price and a points value,
 * and hides either block when its state is empty. The layout is inflated in init before the
 * binding and the view fields are read, so the binding finds views that already exist. Callers
 * drive the view only through updateLossProfit. It handles the two sides independently, so one can
 * be shown while the other is hidden.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import app.core.LossProfitState

import com.fenvetro.aurora.mobile.android.R
import app.core.DetailProtectionViewBinding
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO

class DetailsProtectionView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.detail_protection_view, this, true)
    }

    /**
     * Property initializers and init run in source order, so the binding is first read below,
     * after init has inflated the layout.
     */
    private val binding: DetailProtectionViewBinding by viewBinding(DetailProtectionViewBinding::bind)

    private val takePriceValue: PipsTextView = binding.takePriceValue
    private val takePriceTitle: TextView = binding.takePriceTitle
    private val takePointValue: TextView = binding.takePointValue
    private val takePointTitle: TextView = binding.takePointTitle

    private val stopPriceValue: PipsTextView = binding.stopPriceValue
    private val stopPriceTitle: TextView = binding.stopPriceTitle
    private val stopPointValue: TextView = binding.stopPointValue
    private val stopPointTitle: TextView = binding.stopPointTitle

    private val stopLossGroup: View = binding.stopLossData
    private val takeProfitGroup: View = binding.takeProfitData

    /**
     * A group view wraps each side's rows, so hiding it hides the price and the points together.
     * For example, a state with stopLoss Empty and takeProfit Content hides the stop-loss group
     * and fills only the take-profit rows. The titles are set again from string resources on every
     * Content update.
     */
    internal fun updateLossProfit(lossProfitState: LossProfitState) {
        when (lossProfitState.stopLoss) {
            is ProtectionContentState.Empty -> stopLossGroup.isGone = true
            is ProtectionContentState.Content -> {
                stopLossGroup.isVisible = true
                stopPriceValue.pipsText = lossProfitState.stopLoss.value.priceValue
                stopPriceTitle.text = resources.getString(R.string.price_title)
                stopPointValue.text = lossProfitState.stopLoss.value.pointsValue
                stopPointTitle.text = resources.getString(R.string.points_title)
            }
        }
        when (lossProfitState.takeProfit) {
            is ProtectionContentState.Empty -> takeProfitGroup.isGone = true
            is ProtectionContentState.Content -> {
                takeProfitGroup.isVisible = true
                takePriceValue.pipsText = lossProfitState.takeProfit.value.priceValue
                takePriceTitle.text = resources.getString(R.string.price_title)
                takePointValue.text = lossProfitState.takeProfit.value.pointsValue
                takePointTitle.text = resources.getString(R.string.points_title)
            }
        }
    }

    /**
     * Pairs the stop-loss and take-profit orders with the instrument they protect.
     */
    data class ProtectionStateContent(
        val stopLoss: ProtectionOrderTO,
        val takeProfit: ProtectionOrderTO,
        val instrument: InstrumentTO
    )
}
