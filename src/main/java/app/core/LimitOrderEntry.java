/*
 * Builds and edits a limit order from the inherited editor's fields plus one price field. The
 * price field is created in the constructor, added to the shared field list and updated again
 * whenever validation params arrive. Text entered through setPrice refreshes the model and its
 * ready state only when the field accepts it. isValidated also requires a valid price, and
 * createTemplate yields a limit template carrying the price value.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;

/**
 * A limit order: the protected order's quantity and attaches plus a price, checked against the
 * price rule of the order's side.
 */
public class LimitOrderEntry extends ProtectedOrderEditor {
    public final FieldKind priceField;

    public LimitOrderEntry(InstrumentModel model) {
        this(model, AbstractOrderEntry.createEntryType(OrderEntryTypeEnum.LIMIT));
    }

    public LimitOrderEntry(InstrumentModel model, OrderEntryTypeTO type) {
        super(model, type);
        // The price field reuses this entry's own formatter and validator, so it formats and
        // checks values the same way the entry does.
        priceField = new FieldKind("price", new InputFormatter(getFormatter()), 1, new QuantityListener(this), getValidator(), getFormatter());
        priceField.setDecimalDigits(getDecimalDigits());
        getFields().add(priceField);
    }

    @Override
    public boolean isSupported(OrderEntryTypeTO type) {
        return OrderEntryTypeEnum.LIMIT.equals(type.getType());
    }

    @Override
    public void applyValidationParams(OrderValidationParamsTO params) {
        // super runs first; the price formatter then takes the bounds, and the field the decimal
        // digits, that the entry reports after the new params.
        super.applyValidationParams(params);
        priceField.formatter.applyRule(getBounds());
        priceField.setDecimalDigits(getDecimalDigits());
    }

    /** Listeners are told only when the text was accepted, as for the quantity. */
    public boolean setPrice(String value) {
        boolean result = priceField.setText(1, value, getPattern(getDecimalDigits()));
        // A rejected text leaves the model untouched, and the false goes back to the caller.
        if (result) {
            getModel().refresh();
            getModel().updateReady();
        }
        return result;
    }

    public FieldKind getPrice() {
        return priceField;
    }

    @Override
    public boolean isValidated() {
        return super.isValidated() && !priceField.isInvalid();
    }

    @Override
    public PricedOrderTemplateTO createTemplate() {
        LimitOrderTemplateTO template = new LimitOrderTemplateTO();
        template.setPrice(priceField.getValue());
        return template;
    }
}
