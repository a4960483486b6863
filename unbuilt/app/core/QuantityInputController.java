/*
 * Drives the quantity field of an order entry. It binds an InputField to the quantity view and
 * keeps the field's text, error state, hint and input type in step with the current entry, and it
 * reports focus changes. The entry callbacks act only when they receive the very object that
 * getItem returns. Edits flow the other way through QuantityTextWatcher, which pushes typed text
 * into the entry and corrects the field when the entry rejects it.
 */
package app.core;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.ui.order.AuroraLockableTextInputView;
import com.fenvetro.pipestone.common.api.Decimal;

import j$.util.Objects;

public class QuantityInputController extends DecimalInputView {

  public final OrderEditorDataHolder state;
  public final AuroraLockableTextInputView input;
  public final TextView infoView;
  public final InputField field;
  public final TextWatcher textWatcher;
  public final InputListener listener;

  public QuantityInputController(
      Context context,
      View symbolInputView,
      ChartFeatureHost chartFeatureHost,
      OrderEditorDataHolder state,
      InputListener listener) {
    super(context, symbolInputView, chartFeatureHost, state);

    this.state = state;
    this.listener = listener;

    input = symbolInputView.findViewById(R.id.quantityInputView);
    infoView = input.getInfo();

    field = new InputField("quantity", input.getValue(), infoView);
    // The space is set before the watcher is attached on the next line, so it is never pushed into
    // the order entry.
    if (field.getEditText().getText().length() == 0) {
      field.getEditText().setText(" ");
    }
    field.getEditText().addTextChangedListener(textWatcher = createTextWatcher(field));
    field
        .getEditText()
        .setOnFocusChangeListener(
            (view, hasFocus) -> {
              if (!hasFocus) {
                // Losing focus posts a size change event for the current order's id; gaining focus
                // posts nothing.
                RegistryHolder.getRegistry()
                    .post(
                        new OrderEntrySizeChangeEvent(
                            state
                                .getTradingData()
                                .getOrder()
                                .getInstrument()
                                .getDetails()
                                .getOrderId()));
              }
              // The listener receives the view when focus is gained and null when it is lost.
              listener.onFocusChanged(hasFocus ? view : null);
            });
  }

  @Override
  public void onQuoteChanged(AbstractOrderEntry quotedItem) {
    // Compared by identity, so an equal but distinct entry object is ignored.
    if (quotedItem != getItem()) {
      return;
    }

    setEditTextState(
        field.getEditText(),
        quotedItem.getQuantityText(),
        quotedItem.hasQuantityError(),
        textWatcher);
  }

  @Override
  public final void onQuoteExpired(AbstractOrderEntry item) {
    if (item == getItem()) {
      String errorText = item.getQuantityError().getText();
      // The error flag, its text and the hint all come from the same getQuantityError() result.
      input.setErrorState(item.getQuantityError().isError());
      input.setErrorText(errorText);
      listener.setHint(field.getEditText(), item.getQuantityError().getHint());
    }
  }

  @Override
  public final void onQuoteRemoved(AbstractOrderEntry item) {
    if (item == getItem()) {
      // Shows the order limits' description in the info line and resets the keyboard type for the
      // entry.
      input.setInfo(state.getTradingData().getOrder().getLimits().getDescription());
      field.getEditText().setInputType(getInputType(item));
    }
  }

  public TextWatcher createTextWatcher(InputField field) {
    return new QuantityTextWatcher(field);
  }

  public class QuantityTextWatcher extends EditTextWatcher<AbstractOrderEntry> {

    public QuantityTextWatcher(InputField field) {
      super(field);
    }

    @Override
    public String textOf(AbstractOrderEntry entry) {
      return entry.getQuantityText();
    }

    @Override
    public AbstractOrderEntry getItem() {
      return QuantityInputController.this.getItem();
    }

    @Override
    public boolean acceptInput(AbstractOrderEntry quotedItem, String currentText) {
      return quotedItem.setQuantity(currentText);
    }
  }

  @Override
  public void onInit() {
    // Detaches the watcher, so later text changes no longer reach the order entry.
    field.getEditText().removeTextChangedListener(textWatcher);
  }

  @Override
  public boolean isEditable() {
    // With a quantity error, the input is focused and editing is reported as allowed without
    // asking the parent class.
    if (getItem().getQuantityError().isError()) {
      requestFocusOnView(input);
      return true;
    } else {
      return super.isEditable();
    }
  }

  @Override
  public void onTradingStateChanged(InstrumentModel model) {
    super.onTradingStateChanged(model);

    OrderData orderData = model.getOrderData();
    if (orderData instanceof AbstractOrderEntry) {
      AbstractOrderEntry abstractOrderEntry = (AbstractOrderEntry) orderData;
      String orderQuantity = abstractOrderEntry.getQuantityText();
      // Refreshes only when the shown text differs from the entry's quantity, so a field that
      // already matches is left untouched.
      if (!Objects.equals(orderQuantity, field.getEditText().getText().toString())) {
        onQuoteChanged(abstractOrderEntry);
      }
    }
  }

  public final int getInputType(AbstractOrderEntry item) {
    String value = item.getValueString();
    long value1 = Decimal.parse(value);

    // Decimal input is offered only when the parsed value is not equal to 1 and its exponent is
    // positive. A value equal to 1 always gives whole-number input.
    if (Decimal.compare(value1, 1L) != 0 && Decimal.getExponent(value1) > 0) {
      return InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER;
    } else {
      return InputType.TYPE_CLASS_NUMBER;
    }
  }
}
