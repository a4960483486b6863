/*
 * Base binder for an order editor's numeric text fields. It holds the order editor model and
 * offers static helpers that compare decimal text, rewrite a field while keeping its caret, strip
 * leading zeros, and fall back to a hint for empty fields. It also gives empty defaults for most
 * listener callbacks, so subclasses override only what they need. A trading state reset replays
 * the quote callbacks against the model's current entry, and setEditTextState updates a field
 * while its watcher is detached.
 */
package app.core;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.Decimal;

public abstract class DecimalInputView extends ViewBinderBase implements TradingEventListener {
    public final OrderEditorDataHolder model;

    public DecimalInputView(Context context, View view, ChartFeatureHost chart, OrderEditorDataHolder orderEditorDataHolder) {
        super(context, view, chart);
        this.model = orderEditorDataHolder;
    }

    /**
     * Reads the model's current entry value and casts it, so a value of another type throws
     * ClassCastException.
     */
    public AbstractOrderEntry getCurrentEntry() {
        return (AbstractOrderEntry)this.getModel().getEntry().getValue();
    }

    /**
     * Converts text to the long form that Decimal.o produces. Any text it rejects maps to the same
     * fallback, so two different unparsable strings compare as equal in setTextChecked.
     */
    public static long parseDecimal(String string) {
        try {
            return Decimal.o(string);
        } catch (NumberFormatException numberFormatException) {
            // fallback value for text that is not a number
            return 32L;
        }
    }

    public static boolean setTextIfChanged(EditText editText, CharSequence charSequence) {
        return DecimalInputView.setTextChecked(editText, charSequence, true);
    }

    /**
     * When checkChanged is true, it leaves the field untouched and returns false if the old and
     * new text parse to the same value or the new text is N/A. Otherwise it writes the text and
     * returns true.
     */
    public static boolean setTextChecked(EditText editText, CharSequence charSequence, boolean checkChanged) {
        String string = editText.getText().toString();
        if (checkChanged && (DecimalInputView.parseDecimal(string) == DecimalInputView.parseDecimal(charSequence.toString()) || charSequence.equals("N/A"))) {
            return false;
        }
        // The caret is read before setText because setting the text moves it. It is then clamped
        // to the new length, so a caret at 5 with new text "1.2" lands at 3.
        int selectionStart = editText.getSelectionStart();
        editText.setText(charSequence);
        editText.setSelection(Math.min(selectionStart, charSequence.length()));
        return true;
    }

    public static String stripLeadingZeros(String string, EditText editText) {
        return DecimalInputView.stripLeadingZerosBefore(string, editText, '.');
    }

    /**
     * Removes leading zeros before the separator while keeping one digit there, and shifts the
     * caret left by the number removed. With no separator, or one at index 0, the whole string is
     * scanned. Examples: "007.5" loses 2 zeros and becomes "7.5"; "000" becomes "0"; ".5" and
     * single characters come back unchanged.
     */
    public static String stripLeadingZerosBefore(String string, EditText editText, char separator) {
        int zeros;
        int separatorIndex = string.indexOf(separator);
        if (separatorIndex <= 0) {
            separatorIndex = string.length();
        }
        if (string.length() > 1) {
            // keeps at least one digit before the separator
            for (zeros = 0; zeros < separatorIndex - 1 && string.charAt(zeros) == '0'; ++zeros) {
            }
            // Text and caret change only when something was removed, and the caret moves by the
            // same count so it stays after the same digit. The returned string is not written to
            // editText here.
            if (zeros > 0) {
                string = string.substring(zeros);
                editText.setSelection(editText.getSelectionEnd() - zeros);
            }
        }
        return string;
    }

    /**
     * A non-empty field gets the value as text through the change check. An empty field keeps its
     * empty text and shows the value as a hint.
     */
    public static void setTextOrHint(EditText editText, CharSequence charSequence) {
        if (editText.getText().length() != 0) {
            DecimalInputView.setTextIfChanged(editText, charSequence);
            return;
        }
        editText.setHint(charSequence);
    }

    @Override
    public void onAlertCreated(PriceAlert alert) {
    }

    @Override
    public void onAlertTriggered(PriceAlert alert) {
    }

    @Override
    public void onBalanceChanged(AccountBalance balance) {
    }

    @Override
    public void onBalanceReset(AccountBalance balance) {
    }

    @Override
    public void onCounterUpdated(CounterSource counter, int count) {
    }

    @Override
    public void onDraftChanged(OrderEditorStateImpl orderEditorStateImpl) {
    }

    @Override
    public void onDraftDeleted(OrderEditorStateImpl orderEditorStateImpl) {
    }

    @Override
    public void onDraftRestored(OrderEditorStateImpl orderEditorStateImpl) {
    }

    @Override
    public void onDraftSaved(OrderEditorStateImpl orderEditorStateImpl) {
    }

    @Override
    public void onStopAttachEnabledChanged(ProtectedOrderEditor protectedOrderEditor) {
    }

    @Override
    public void onLimitAttachEnabledChanged(ProtectedOrderEditor protectedOrderEditor) {
    }

    @Override
    public void onError(ErrorTO errorTO) {
    }

    public void onInit() {
    }

    @Override
    public void onOrderAccepted(AttachOrderEntry attachOrderEntry) {
    }

    @Override
    public void onOrderCancelled(AttachOrderEntry attachOrderEntry) {
    }

    @Override
    public void onOrderExpired(AttachOrderEntry attachOrderEntry) {
    }

    @Override
    public void onOrderFilled(AttachOrderEntry attachOrderEntry) {
    }

    @Override
    public void onOrderModified(AttachOrderEntry attachOrderEntry) {
    }

    @Override
    public void onOrderPlaced(AttachOrderEntry attachOrderEntry) {
    }

    @Override
    public void onOrderRejected(AttachOrderEntry attachOrderEntry) {
    }

    @Override
    public void onOrderReplaced(AttachOrderEntry attachOrderEntry) {
    }

    @Override
    public void onOrderSubmitted(AttachOrderEntry attachOrderEntry) {
    }

    @Override
    public void onOrderUpdated(AttachOrderEntry attachOrderEntry) {
    }

    @Override
    public void onPositionClosed(CashOrderEntry entry) {
    }

    @Override
    public void onPositionLoaded(CashOrderEntry entry) {
    }

    @Override
    public void onPositionOpened(CashOrderEntry entry) {
    }

    @Override
    public void onPositionReset(CashOrderEntry entry) {
    }

    @Override
    public void onPositionSynced(CashOrderEntry entry) {
    }

    @Override
    public void onPositionUpdated(CashOrderEntry entry) {
    }

    @Override
    public void onQuoteChanged(AbstractOrderEntry abstractOrderEntry) {
    }

    @Override
    public void onQuoteExpired(AbstractOrderEntry abstractOrderEntry) {
    }

    @Override
    public void onQuoteRemoved(AbstractOrderEntry abstractOrderEntry) {
    }

    @Override
    public void onSessionChanged(SessionState session) {
    }

    @Override
    public void onTradingStateChanged(InstrumentModel instrumentModel) {
    }

    /**
     * Replays the quote callbacks for the current entry, first changed and then removed, so
     * subclasses that override them refresh after a reset.
     */
    @Override
    public void onTradingStateReset(InstrumentModel instrumentModel) {
        AbstractOrderEntry abstractOrderEntry = this.getCurrentEntry();
        this.onQuoteChanged(abstractOrderEntry);
        this.onQuoteRemoved(abstractOrderEntry);
    }

    public void onValueChanged(AbstractOrderEntry abstractOrderEntry) {
    }

    /**
     * Casts the incoming value to AbstractOrderEntry before forwarding it, so other types throw
     * ClassCastException.
     */
    @Override
    public void onValueSet(Object object) {
        this.onValueChanged((AbstractOrderEntry)object);
    }

    @Override
    public void onWatchlistChanged(Watchlist watchlist) {
    }

    @Override
    public void onWatchlistRemoved(Watchlist watchlist) {
    }

    @Override
    public void onWatchlistReset(Watchlist watchlist) {
    }

    /**
     * Asks the parent to give focus to the view, then reports focusToken to the application
     * object, which must be an AppController or the cast fails.
     */
    public void requestFocusOnView(View view) {
        view.getParent().requestChildFocus(view, view);
        Context context = this.getHostContext();
        ((AppController)context.getApplicationContext()).onViewFocused(this.focusToken);
    }

    @Override
    public AbstractOrderEntry convertToItem(Object object) {
        return null;
    }

    public boolean isEditable() {
        return false;
    }

    public OrderEditorDataHolder getModel() {
        return this.model;
    }

    /**
     * Does nothing for a null field. The watcher is detached while the text or hint and the
     * enabled state are set, so these programmatic updates do not reach it, and it is attached
     * again afterwards.
     */
    public void setEditTextState(EditText editText, CharSequence charSequence, boolean enabled, TextWatcher textWatcher) {
        if (editText == null) {
            return;
        }
        editText.removeTextChangedListener(textWatcher);
        DecimalInputView.setTextOrHint(editText, charSequence);
        editText.setEnabled(enabled);
        editText.addTextChangedListener(textWatcher);
    }
}
