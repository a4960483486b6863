package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;

/**
 * A priced order entry (market, stop-limit, generic...): the quantity of AbstractOrderEntry plus
 * the side, which the priced validation parameters give, and the priced template it sends.
 * Subclasses make the template and pick the priced part of the validation parameters.
 */
public abstract class OrderEditorStateImpl extends AbstractOrderEntry {
    public boolean readOnly;
    public OrderOperationEnum side = OrderOperationEnum.DEFAULT;
    public PricedOrderValidationParamsTO pricedParams;

    public OrderEditorStateImpl(InstrumentModel model, OrderEntryTypeTO type) {
        super(model, type);
    }

    public abstract PricedOrderTemplateTO createTemplate();

    public abstract PricedOrderValidationParamsTO toPricedValidationParams(OrderValidationParamsTO params);

    @Override
    public SizedOrderValidationParamsTO toSizedParams(OrderValidationParamsTO params) {
        return toPricedValidationParams(params);
    }

    /**
     * Takes the server's default side for the order.
     */
    @Override
    public void applyValidationParams(OrderValidationParamsTO params) {
        pricedParams = toPricedValidationParams(params);
        side = pricedParams.getDefaultSide();
    }

    @Override
    public boolean isValidated() {
        return true;
    }

    public boolean isSupportedSymbol(String symbol) {
        return true;
    }

    public boolean isSell() {
        return OrderOperationEnum.SELL.equals(side);
    }

    public void copyFrom(OrderEntry entry) {
        copyQuantityFrom(entry);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        getQuantityField().setEditable(!readOnly);
    }

    public void clearErrors() {
        for (FieldKind field : getFields())
            field.clearError();
    }

    /**
     * Revalidates the fields against the limits the last validation gave.
     */
    public void refreshLimits() {
        refreshFields();
    }

    public void onInit() {
    }

    public void onReset() {
        resetFields();
    }

    /**
     * The price the attached orders are offset from: the quote's bid for a sell, its ask for a buy.
     */
    public long getAttachOffset() {
        QuoteTO quote = getModel().getValidationDetails().getQuote();
        return isSell() ? quote.bid : quote.ask;
    }

    /**
     * The price rule of the order's side, null before the first validation parameters.
     */
    public ParameterRuleTO getBounds() {
        if (pricedParams == null)
            return null;
        return isSell() ? pricedParams.getSellPriceRule() : pricedParams.getBuyPriceRule();
    }

    /**
     * With full set the template goes out with no order fields filled, so the server answers with
     * its defaults.
     */
    @Override
    public OrderTemplateTO toTemplate(boolean full) {
        PricedOrderTemplateTO template = createTemplate();
        if (!full) {
            template.setOperation(side);
            template.setQuantity(getQuantityValue());
        }
        return template;
    }
}
