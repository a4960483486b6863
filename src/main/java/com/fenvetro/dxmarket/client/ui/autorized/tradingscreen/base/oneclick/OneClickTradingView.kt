/*
 * A LinearLayout shows a one-click trading panel with bid and ask prices, the spread, a quantity
 * field, a header and a hint bar. setup connects the quantity field's listeners to an
 * OneClickView, binds an optional earlier State at once, then subscribes to exchange.state to
 * rebind and to exchange.oneClickData.state to refresh the field. The subscriptions go into the
 * caller's CompositeDisposable. bindState keeps the latest State so that saveState can put it in a
 * Bundle and restoreState can read it back under the class's simple name. clearListeners removes
 * only the field listeners that setup attached.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import by.kirich1409.viewbindingdelegate.viewBinding

import androidx.core.content.ContextCompat.getDrawable
import app.core.LoggerFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.core.hide
import app.core.setVisible
import app.core.show

import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.dxmarket.client.ui.order.HintBarView
import com.fenvetro.aurora.mobile.android.R
import app.core.OneClickTradingViewBinding
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView

class OneClickTradingView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    /**
     * Everything bindState needs to draw the panel, made Parcelable so it can be kept in a
     * saved-instance Bundle.
     */
    data class State(
        val isTradingOpened: Boolean,
        val oneClickEnabled: Boolean,
        val isOrderIssueInProcess: Boolean,
        val showHeader: Boolean,
        val bid: PipsText,
        val ask: PipsText,
        val spread: CharSequence,
        val accountStakeType: StakeType,
        val accountCurrency: String
    ) : Parcelable {
        /**
         * Reads values in the same order writeToParcel writes them. Booleans are bytes where any
         * nonzero value is true, and null strings become empty.
         */
        constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readPipsText(),
            parcel.readPipsText(),
            parcel.readString().orEmpty(),
            parcel.readStakeType(),
            parcel.readString().orEmpty()
        )

        /**
         * Each PipsText is written as five values (value, pipSize, prePipSize, floatingPipSize,
         * direction name), and readPipsText must read them back in that order. Changing the order
         * here without changing the reader mixes up the fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeByte(if (isTradingOpened) 1 else 0)
            parcel.writeByte(if (oneClickEnabled) 1 else 0)
            parcel.writeByte(if (isOrderIssueInProcess) 1 else 0)
            parcel.writeByte(if (showHeader) 1 else 0)
            parcel.writeString(bid.value)
            parcel.writeInt(bid.pipSize)
            parcel.writeInt(bid.prePipSize)
            parcel.writeInt(bid.floatingPipSize)
            parcel.writeString(bid.direction.toString())
            parcel.writeString(ask.value)
            parcel.writeInt(ask.pipSize)
            parcel.writeInt(ask.prePipSize)
            parcel.writeInt(ask.floatingPipSize)
            parcel.writeString(ask.direction.toString())
            // The spread is written through toString, so any text styling on the CharSequence is
            // lost after restore.
            parcel.writeString(spread.toString())
            parcel.writeString(accountStakeType.toString())
            parcel.writeString(accountCurrency)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel) = State(parcel)
            override fun newArray(size: Int) = arrayOfNulls<State?>(size)

            private fun Parcel.readPipsText(): PipsText =
                PipsText(
                    value = readString().orEmpty(),
                    pipSize = readInt(),
                    prePipSize = readInt(),
                    floatingPipSize = readInt(),
                    direction = readDirection()
                )

            /**
             * Matches the stored name against Start and Middle. Any other string, and null,
             * becomes End.
             */
            private fun Parcel.readDirection() = when (readString()) {
                PipsText.Direction.Start.toString() -> PipsText.Direction.Start
                PipsText.Direction.Middle.toString() -> PipsText.Direction.Middle
                else -> PipsText.Direction.End
            }

            /**
             * An unknown or null name becomes UNKNOWN rather than failing.
             */
            private fun Parcel.readStakeType() = when (readString()) {
                StakeType.DEFAULT.toString() -> StakeType.DEFAULT
                StakeType.SPREAD_BET.toString() -> StakeType.SPREAD_BET
                else -> StakeType.UNKNOWN
            }
        }
    }

    /**
     * These default to true, and XML attributes may override them in init.
     */
    private var headerEnabled = true
    private var hintBarEnabled = true

    private var textWatcher: TextWatcher? = null

    /**
     * The last State given to bindState. It stays null until the first bind, and saveState then
     * stores null.
     */
    private var state: State? = null

    /**
     * Inflates view_one_click straight into this layout, then reads the two flags. recycle returns
     * the TypedArray once it has been read.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_one_click, this, true)
        with(context.theme.obtainStyledAttributes(attributeSet, R.styleable.OneClickTradingView, defStyle, defStyleRes)) {
            headerEnabled = getBoolean(R.styleable.OneClickTradingView_headerEnabled, headerEnabled)
            hintBarEnabled = getBoolean(R.styleable.OneClickTradingView_hintBarEnabled, hintBarEnabled)
            recycle()
        }
    }

    /**
     * The binding-backed properties below run after init because Kotlin initializes in declaration
     * order, so the layout is already inflated when they look up views.
     */
    private val binding by viewBinding(OneClickTradingViewBinding::bind)

    private val logger: Logger = LoggerFactory.createLogger(OneClickTradingView::class.simpleName.toString())

    private val header: View = binding.oneClickHeader
    private val headerText: TextView = binding.oneClickHeaderText
    private val inputQuantity: FrameEditTextWithInfo = binding.inputQuantity
    private val hintBar: HintBarView = binding.hintBar
    private val bid: PipsTextView = binding.bid
    private val ask: PipsTextView = binding.ask
    private val spread: TextView = binding.spread

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0, 0)

    /**
     * Undoes the listeners added in setup. textWatcher is kept only so it can be removed here. Rx
     * subscriptions are left to the caller's disposable.
     */
    fun clearListeners() {
        logger.debug("${OneClickTradingView::class.java.simpleName} view cleaned")
        inputQuantity.value.setOnEditorActionListener(null)
        inputQuantity.value.onFocusChangeListener = null
        textWatcher?.let(inputQuantity.value::removeTextChangedListener)
        textWatcher = null
    }

    /**
     * Returns the State stored by saveState, or null if the key is absent. It does not bind
     * anything; the caller passes the result to setup as lastState.
     */
    fun restoreState(bundle: Bundle): State? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(OneClickTradingView::class.simpleName, State::class.java)
        } else {
            bundle.getParcelable(OneClickTradingView::class.simpleName)
        }
    }

    /**
     * Switches the prices and header to their open-market look. bindState calls it whenever
     * trading is open.
     */
    fun applyOpenedStyle() {
        bid.background = getDrawable(context, R.drawable.bid_opened_background)
        ask.background = getDrawable(context, R.drawable.ask_opened_background)
        headerText.text = resources.getText(R.string.opened_header_text)
        headerText.setTextColor(context.getColor(R.color.opened_header_color))
        header.background = getDrawable(context, R.drawable.header_opened_background)
    }

    fun applyClosedStyle() {
        bid.background = getDrawable(context, R.drawable.bid_closed_background)
        ask.background = getDrawable(context, R.drawable.ask_closed_background)
        headerText.text = resources.getText(R.string.closed_header_text)
        headerText.setTextColor(context.getColor(R.color.closed_header_color))
        header.background = getDrawable(context, R.drawable.header_closed_background)
    }

    /**
     * Keyed by the class's simple name, the same key that restoreState reads.
     */
    fun saveState(bundle: Bundle) {
        bundle.putParcelable(OneClickTradingView::class.simpleName, state)
    }

    /**
     * Call once per view lifetime, because each call adds another TextWatcher. Only the newest is
     * kept in textWatcher for removal.
     */
    fun setup(exchange: OneClickView, compositeDisposable: CompositeDisposable, lastState: State?) {
        object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Edits made while the exchange is closed are logged and dropped.
                if (exchange.isClosed()) {
                    logger.warn("inputQuantity updated in textChangedListener when Model is closed", null)
                } else {
                    // Empty text is not forwarded, so clearing the field leaves the exchange with
                    // its previous quantity.
                    editable?.takeIf { it.isNotEmpty() }?.let { exchange.updateQuantity(it.toString()) }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) { /*nop*/ }
            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) { /*nop*/ }
        }.also {
            inputQuantity.value.addTextChangedListener(it)
            textWatcher = it
        }

        // Done clears focus, which runs the focus listener below and hides the hint bar. Returning
        // false lets the IME's default handling go on.
        inputQuantity.value.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
            }

            false
        }

        // The exchange hears whether the quantity field has focus. The hint bar follows focus only
        // when hintBarEnabled is set.
        inputQuantity.value.setOnFocusChangeListener { v, _ ->
            if (v.isFocused) {
                exchange.setQuantityFocused(true)

                if (hintBarEnabled) hintBar.show()
            } else {
                exchange.setQuantityFocused(false)

                if (hintBarEnabled) hintBar.hide()
            }
        }

        // Binds the earlier state before subscribing, so restored prices show before the first
        // emission.
        lastState?.let { bindState(it, exchange) }

        // distinctUntilChanged compares States with data-class equality, so an identical state is
        // not bound again.
        exchange.state
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindState(it, exchange) }
            .addTo(compositeDisposable)

        // No observeOn here, so update runs on whichever thread emits.
        exchange.oneClickData.state
            .subscribe(::update)
            .addTo(compositeDisposable)
    }

    /**
     * Pushes validation state, hint, input type and hint-bar text into the quantity field.
     */
    private fun update(state: InputQuantityState) {
        inputQuantity.errorState = state.errorState
        inputQuantity.value.hint = state.defaultValueHint
        inputQuantity.value.inputType = state.inputType

        // Setting text fires the TextWatcher, which calls updateQuantity. Skipping empty or equal
        // text stops the exchange's own value from echoing back.
        if (state.quantity.isNotEmpty() && state.quantity != inputQuantity.value.text?.toString()) {
            inputQuantity.value.setText(state.quantity)
        }

        hintBar.text = state.quantityHint
        hintBar.setError(state.errorState)
    }

    /**
     * Stores the state for saveState, then rebuilds click handlers, styles, visibility and prices
     * from it.
     */
    private fun bindState(state: State, exchange: OneClickView) {
        this.state = state

        if (!state.isTradingOpened) {
            bid.setOnClickListener(null)
            ask.setOnClickListener(null)
        } else {
            bid.setOnClickListener {
                // && binds tighter than ||, so this means !oneClickEnabled ||
                // (!isOrderIssueInProcess && text not empty). For example, with one-click off a
                // tap always sells; with it on and no order in progress, "5" sells and "" does
                // nothing. The captured state is the one from this bind.
                if (!state.oneClickEnabled || !state.isOrderIssueInProcess &&
                    inputQuantity.value.text.isNotEmpty()) {
                    exchange.sell()
                }
            }
            ask.setOnClickListener {
                if (!state.oneClickEnabled || !state.isOrderIssueInProcess &&
                    inputQuantity.value.text.isNotEmpty()) {
                    exchange.buy()
                }
            }
        }

        if (state.isTradingOpened) applyOpenedStyle() else applyClosedStyle()
        // For example, headerEnabled true, trading open, oneClickEnabled true and showHeader false
        // hides the header. When trading is closed, the header shows whenever headerEnabled is
        // set.
        header.setVisible(headerEnabled && (!state.isTradingOpened || state.oneClickEnabled && state.showHeader))
        inputQuantity.setVisible(state.oneClickEnabled)
        // Spread-bet accounts get an info text formatted with the account currency, and every
        // other stake type gets the default text.
        val info = if (state.accountStakeType == StakeType.SPREAD_BET)
            inputQuantity.resources.getString(R.string.spread_bet_info, state.accountCurrency)
        else inputQuantity.resources.getString(R.string.default_info)
        inputQuantity.setInfo(info)

        bid.pipsText = state.bid
        ask.pipsText = state.ask
        spread.text = state.spread
    }
}
