/*
 * Makes stop order templates for the limit entry form and accepts only the STOP entry type.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;

/** A stop order: the price is the stop price. */
public class StopLimitOrderEntry extends LimitOrderEntry {
    public StopLimitOrderEntry(InstrumentModel model, OrderEntryTypeTO type) {
        super(model, type);
    }

    @Override
    public boolean isSupported(OrderEntryTypeTO type) {
        return OrderEntryTypeEnum.STOP.equals(type.getType());
    }

    @Override
    public PricedOrderTemplateTO createTemplate() {
        // Each call builds a new template with a price-based stop and copies priceField's current
        // value, so later edits to the field do not reach templates already built.
        StopOrderTemplateTO template = new StopOrderTemplateTO();
        template.setStopType(StopTypeEnum.PRICE);
        template.setPrice(priceField.getValue());
        return template;
    }
}
