/*
 * Attach order entry for a strict stop, whose stop-loss base price is entered through separate bid
 * and ask price inputs combined into one field. The constructor wires both inputs into that field
 * and binds it to the quantity field. applyValidationParams later installs the buy and sell rules
 * from the validation params on those inputs. toTemplate writes the stop-loss flag and stop type
 * into the order template, and toggling the flag validates the inputs again and notifies the
 * model's listener.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.attach.v2.StopAttachOrderValidationParamsV2TO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;

public class SlBasePriceOrder extends AttachOrderEntry {
    public boolean priceUpdated = true;
    public long offset;
    public StopTypeEnum stopType = StopTypeEnum.PRICE;
    /**
     * Stays true until setStopType is first called, including the call made from copyQuantityFrom.
     */
    public boolean stopTypeDefault = true;
    public boolean stopLossEnabled;
    public final PriceInput bidPrice;
    public final PriceInput askPrice;
    public final FieldKind slBasePrice;

    public SlBasePriceOrder(InstrumentModel instrumentModel) {
        super(instrumentModel, AbstractOrderEntry.createEntryType(OrderEntryTypeEnum.STOP_STRICT));
        // Read once so both price inputs share the instrument's decimal precision; the inputs must
        // exist before the field that takes them is built.
        int digits = getDecimalDigits();
        bidPrice = createInput(digits);
        askPrice = createInput(digits);
        slBasePrice = new FieldKind("SL base price", bidPrice, askPrice, getDecimalDigits(), new DefaultPriceRule(),
                getValidator(), getFormatter());
        getQuantityField().bind(slBasePrice, bidPrice, askPrice);
    }

    @Override
    public PricedOrderTemplateTO createTemplate() {
        return new StopAttachOrderTemplateTO();
    }

    @Override
    public void copyQuantityFrom(OrderEntry source) {
        super.copyQuantityFrom(source);
        // Only a source of this same type passes on its stop type, which also clears
        // stopTypeDefault. Stop loss is switched on here but never off, so a target that is
        // already enabled stays enabled.
        if (source instanceof SlBasePriceOrder sourceOrder) {
            setStopType(sourceOrder.getStopType());
            if (sourceOrder.isStopLossEnabled()) {
                priceUpdated = false;
                setStopLossEnabled(true);
            }
        }
    }

    @Override
    public void applyValidationParams(OrderValidationParamsTO validationParamsTO) {
        // Throws ClassCastException for any other params type. The bid input takes the buy rule
        // and the ask input the sell rule, and the field's digits and minimum are updated before
        // the base class applies the rest.
        StopAttachOrderValidationParamsV2TO stopParams = (StopAttachOrderValidationParamsV2TO) validationParamsTO;
        bidPrice.setRule(stopParams.getSlBasePriceBuyRule());
        askPrice.setRule(stopParams.getSlBasePriceSellRule());
        slBasePrice.setDecimalDigits(getDecimalDigits());
        slBasePrice.setMinQuantity(getMinQuantity());
        super.applyValidationParams(validationParamsTO);
    }

    @Override
    public OrderTemplateTO toTemplate(boolean full) {
        // The cast requires super.toTemplate to yield a StopAttachOrderTemplateTO, the type
        // createTemplate returns; the stop-loss flag is written as the template's trailing flag.
        StopAttachOrderTemplateTO template = (StopAttachOrderTemplateTO) super.toTemplate(full);
        template.setTrailing(stopLossEnabled);
        template.setStopType(stopType);
        return template;
    }

    @Override
    public boolean isPriceValid() {
        // Never valid while stop loss is enabled; otherwise the current value of the generic price
        // input decides.
        return !stopLossEnabled && priceInput.getValue().isValid();
    }

    @Override
    public String formatPips(ErrorStringProvider provider) {
        return ((OrderEditorStateImpl) getModel().getState()).isSell() ? provider.getSellPipsMessage() : provider.getBuyPipsMessage();
    }

    @Override
    public String formatPrice(boolean withUnit, ErrorStringProvider provider) {
        return ((OrderEditorStateImpl) getModel().getState()).isSell() ? provider.getSellPriceMessage(withUnit) : provider.getBuyPriceMessage(withUnit);
    }

    @Override
    public void setAttachOffset(long offset) {
        super.setAttachOffset(offset);
        slBasePrice.setMinQuantity(getMinQuantity());
    }

    @Override
    public void refreshInputs(boolean enabled) {
        // The minimum is refreshed before the base refresh runs, whereas setAttachOffset refreshes
        // it after the base has stored the new offset.
        slBasePrice.setMinQuantity(getMinQuantity());
        super.refreshInputs(enabled);
    }

    public long getStopPrice() {
        return slBasePrice.getPrice();
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public StopTypeEnum getStopType() {
        return stopType;
    }

    public void setStopType(StopTypeEnum type) {
        stopType = type;
        stopTypeDefault = false;
    }

    public boolean isStopLossEnabled() {
        return stopLossEnabled;
    }

    /**
     * A field of this entry changed (code 1: stop loss toggled): the inputs are validated again
     * under the new rule and the listener is told.
     */
    public void onFieldChanged(int code) {
        refreshRepeatedly(code);
        getModel().getListener().onEntryChanged(this);
    }

    public void setStopLossEnabled(boolean enabled) {
        stopLossEnabled = enabled;
        onFieldChanged(1);
    }
}
