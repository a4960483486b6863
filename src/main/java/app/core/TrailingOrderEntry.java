/*
 * Turns a trailing-stop order entry into a stop order template whose trailing offset is the value
 * of the entry's price field.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;

/** A trailing stop: the entered price is the trailing offset from the market. */
public class TrailingOrderEntry extends LimitOrderEntry {
    public TrailingOrderEntry(InstrumentModel model, OrderEntryTypeTO type) {
        super(model, type);
    }

    /**
     * Matches only entry types whose type is TRAIL_STOP, so this entry is picked for trailing
     * stops alone.
     */
    @Override
    public boolean isSupported(OrderEntryTypeTO type) {
        return OrderEntryTypeEnum.TRAIL_STOP.equals(type.getType());
    }

    @Override
    public PricedOrderTemplateTO createTemplate() {
        StopOrderTemplateTO template = new StopOrderTemplateTO();
        // The stop type is OFFSET, and the price field's value goes into the trailing offset
        // rather than a stop price.
        template.setStopType(StopTypeEnum.OFFSET);
        template.setTrailingOffset(priceField.getValue());
        return template;
    }
}
