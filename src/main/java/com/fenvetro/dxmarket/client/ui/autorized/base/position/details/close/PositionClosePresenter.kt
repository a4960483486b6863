/*
 * Builds the close-position size state for the screen by joining the size the user types with
 * field options sent by the editor's listener. The size stream starts from the last size already
 * shown, or else from the editor's first position size. It then follows each updatePositionSize
 * call. The options stream takes the listener's options and replaces their hint with the current
 * formatted size. Each combined value is saved in sizeOverride and lastOptions, so a later
 * subscription starts from what was last shown. Nothing is emitted until both streams have
 * produced a value.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import android.text.InputType
import app.core.AbstractOrderEntry
import app.core.ClosePositionEditor
import app.core.ColorRes
import app.core.InstrumentModel
import app.core.NoOpTradingEventListener
import app.core.CloseOrderData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionSizeContract.PositionSizeOptions
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionSizeContract.State as PositionSizeState
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.ObservableEmitter
import io.reactivex.subjects.PublishSubject

/**
 * Contains business logic for closing position.
 */
class PositionClosePresenter(private val model: ClosePositionEditor) : PositionSizeContract {

    /**
     * A PublishSubject keeps no value, so sizes pushed while nobody is subscribed to the state are
     * lost.
     */
    private val inputSubject = PublishSubject.create<String>()

    private var sizeOverride: String? = null
    private var lastOptions: PositionSizeOptions? = null

    /**
     * Cold: each subscriber to getState runs take(1) on the editor state again and registers its
     * own listener through subscribeState.
     */
    private val state: Observable<PositionSizeState> = Observable.combineLatest(
        model.state
            .map(::formatPositionSize)
            .take(1)
            .flatMap(::sendSizeInput),
        buildState()
    ) { size, options ->
        model.isCloseSizeValid(size)
        // Saved here so that sendSizeInput, on a new subscription, starts from this size instead
        // of the editor's.
        sizeOverride = size
        lastOptions = options
        PositionSizeState(size, options)
    }

    override fun getState(): Observable<PositionSizeState> {
        return state.observeOn(AndroidSchedulers.mainThread()) // the editor's feed answers on the session's thread
    }

    override fun updatePositionSize(size: String) = inputSubject.onNext(size)

    private fun buildState() =
        Observable.combineLatest(
            model.state.distinctUntilChanged(::getPositionSize),
            Observable.create<PositionSizeOptions>(::subscribeState)
        ) { positionSize, options ->
            val copy = options.copy(hint = formatPositionSize(positionSize))
            copy
        }

    private fun subscribeState(emitter: ObservableEmitter<PositionSizeOptions>) {
        val listener = PositionCloseOrderListener(emitter)
        model.addListener(listener)
        // Disposing the subscription removes the listener from the editor.
        emitter.setCancellable { unregisterListener(listener) }

        // Replays the last options, so a new subscriber gets them before the editor fires again.
        val options = lastOptions
        if (options != null && !emitter.isDisposed) {
            emitter.onNext(options)
        }
    }

    private fun unregisterListener(listener: PositionCloseOrderListener) {
        model.removeListener(listener)
    }

    private inner class PositionCloseOrderListener(
        private val emitter: ObservableEmitter<PositionSizeOptions>
    ) : NoOpTradingEventListener() {
        override fun onEntryChanged(order: AbstractOrderEntry) {
            if (model.isAvailable(order)) {
                val fieldIndex = model.getLotSizeText()
                val inputType = inputTypeFor(order)

                if (!emitter.isDisposed) {
                    // The hint stays empty because buildState fills it in.
                    emitter.onNext(PositionSizeOptions(fieldIndex, inputType, "", ColorRes.textSecondary))
                }
            }
        }

        override fun onInitialized(instrumentModel: InstrumentModel) {
            // Expects the instrument state to be a CloseOrderData; the cast throws if it is not.
            onEntryChanged(instrumentModel.state as CloseOrderData)
        }
    }

    /**
     * Emits the size last shown, or the editor's size if none has been shown, then every typed
     * size.
     */
    private fun sendSizeInput(selectedSize: String): Observable<String> {
        return inputSubject.startWith(sizeOverride ?: selectedSize)
    }

    private fun getPositionSize(positionData: PositionData): ClientDecimal {
        return positionData.size
    }

    private fun formatPositionSize(positionData: PositionData): String {
        val size = getPositionSize(positionData)
        // Any size that is not a DecimalNumber gives an empty string; 100.00 becomes 1E+2 after
        // stripTrailingZeros, and toPlainString turns that into "100".
        val absoluteSize = if (size is DecimalNumber) DecimalNumber(size.value.abs().stripTrailingZeros()) else null
        return absoluteSize?.value?.toPlainString() ?: ""
    }

    private fun inputTypeFor(entry: AbstractOrderEntry): Int {
        val value = Decimal.parse(entry.getValueString())
        // A value of exactly 1, or one whose exponent is zero or less, gets a digits-only
        // keyboard; any other value also allows a decimal point.
        return if (Decimal.compare(value, 1L) != 0 && Decimal.getExponent(value) > 0) {
            FLOAT_INPUT_TYPE
        } else {
            INTEGER_INPUT_TYPE
        }
    }

    companion object {

        private const val INTEGER_INPUT_TYPE = InputType.TYPE_CLASS_NUMBER
        /**
         * TYPE_NUMBER_FLAG_DECIMAL lets the numeric keyboard enter a decimal point.
         */
        private const val FLOAT_INPUT_TYPE = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }
}
