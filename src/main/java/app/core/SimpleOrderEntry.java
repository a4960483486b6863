package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;

/**
 * The cash market order: the cash fields of CashOrderEntry, sent as a market order template.
 */
public class SimpleOrderEntry extends CashOrderEntry {
    public SimpleOrderEntry(InstrumentModel model, OrderEntryTypeTO type) {
        super(model, type);
    }

    @Override
    public OrderTemplateTO toTemplate(boolean full) {
        return toTemplate(new MarketOrderTemplateTO());
    }
}
