package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.EmptyOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;

/**
 * The cash market order: the cash fields of ViewConfig. Cash orders are placed with the cash
 * order parameters (OrderEntryRepo), so the editor template carries no order fields.
 */
public class SimpleOrderEntry extends ViewConfig {
    public SimpleOrderEntry(InstrumentModel model, OrderEntryTypeTO type) {
        super(model, type);
    }

    @Override
    public OrderTemplateTO toTemplate(boolean full) {
        return new EmptyOrderTemplateTO();
    }
}
