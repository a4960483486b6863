package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.template.CloseOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;

/**
 * The entry that closes a position: only the quantity to close, sent as a close template.
 */
public class CloseOrderData extends AbstractOrderEntry {

    public CloseOrderData(InstrumentModel model) {
        super(model, createEntryType(OrderEntryTypeEnum.CLOSE));
    }

    @Override
    public void applyValidationParams(OrderValidationParamsTO params) {
    }

    @Override
    public boolean isValidated() {
        return true;
    }

    @Override
    public SizedOrderValidationParamsTO toSizedParams(OrderValidationParamsTO params) {
        return (SizedOrderValidationParamsTO) params;
    }

    /**
     * With full set the quantity stays out, so the server answers with its default.
     */
    @Override
    public OrderTemplateTO toTemplate(boolean full) {
        CloseOrderTemplateTO template = new CloseOrderTemplateTO();
        if (!full)
            template.setQuantity(getQuantityValue());
        return template;
    }
}
