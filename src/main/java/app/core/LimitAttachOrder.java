/*
 * Sets up a limit-type attach order. Each side gets its own price input, and the two inputs feed a
 * combined TP base price field that is bound to the quantity field. Validation parameters install
 * a separate rule on each input. Every path that can change the minimum quantity pushes it into
 * the combined field again: new parameters, an input refresh and a new attach offset. Pip and
 * price labels switch between default and alternative texts according to the factory's mode.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.attach.v2.LimitAttachOrderValidationParamsV2TO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;

public class LimitAttachOrder extends AttachOrderEntry {
    public final PriceInput bidInput;
    public final PriceInput askInput;
    public final FieldKind tpBasePrice;

    public LimitAttachOrder(InstrumentModel instrument) {
        super(instrument, AbstractOrderEntry.createEntryType(OrderEntryTypeEnum.LIMIT));
        // Both inputs share the digit count read here. The combined field reads it again, and
        // applyValidationParams refreshes it later.
        int decimalDigits = getDecimalDigits();
        PriceInput bidInput = createInput(decimalDigits);
        this.bidInput = bidInput;
        PriceInput askInput = createInput(decimalDigits);
        this.askInput = askInput;
        FieldKind tpBasePrice = new FieldKind("TP base price", bidInput, askInput, getDecimalDigits(), new PriceRounding(), getValidator(), getFormatter());
        this.tpBasePrice = tpBasePrice;
        // Binding runs last, so the quantity field receives the finished combined field together
        // with both inputs.
        getQuantityField().bind(tpBasePrice, bidInput, askInput);
    }

    @Override
    public void applyValidationParams(OrderValidationParamsTO validationParams) {
        // The cast throws ClassCastException for any other params type. The bid input takes the
        // sell rule and the ask input takes the buy rule.
        LimitAttachOrderValidationParamsV2TO limitParams = (LimitAttachOrderValidationParamsV2TO) validationParams;
        this.bidInput.setRule(limitParams.getTpBasePriceSellRule());
        this.askInput.setRule(limitParams.getTpBasePriceBuyRule());
        this.tpBasePrice.setDecimalDigits(getDecimalDigits());
        this.tpBasePrice.setMinQuantity(getMinQuantity());
        super.applyValidationParams(validationParams);
    }

    @Override
    public String formatPips(ErrorStringProvider strings) {
        // Any non-zero factory mode selects the alternative text. Only mode 0 gives the default
        // text.
        return getModel().getFactory().getMode() != 0 ? strings.alternativeText() : strings.defaultText();
    }

    @Override
    public void refreshInputs(boolean enabled) {
        this.tpBasePrice.setMinQuantity(getMinQuantity());
        super.refreshInputs(enabled);
    }

    @Override
    public String formatPrice(boolean includeUnit, ErrorStringProvider strings) {
        return getModel().getFactory().getMode() != 0 ? strings.alternativePriceText(includeUnit) : strings.defaultPriceText(includeUnit);
    }

    @Override
    public void setAttachOffset(long offsetInCents) {
        super.setAttachOffset(offsetInCents);
        // The minimum quantity is copied after super has applied the offset, so the field gets
        // whatever getMinQuantity returns once the new offset is in place.
        this.tpBasePrice.setMinQuantity(getMinQuantity());
    }

    @Override
    public PricedOrderTemplateTO createTemplate() {
        // Each call returns a new, empty template.
        return new LimitAttachOrderTemplateTO();
    }

    public long getBasePriceId() {
        return this.tpBasePrice.getId();
    }
}
