package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.EmptyOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;

/**
 * An entry with no type and no fields: nothing to validate, nothing to carry over to the next entry,
 * and the empty template.
 */
public class EmptyOrderData implements OrderEntry {
    @Override
    public OrderEntryTypeTO getEntryType() {
        return OrderEntryTypeTO.EMPTY;
    }

    @Override
    public void onDetailsChanged(OrderValidationDetailsTO details) {
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void resetFields() {
    }

    @Override
    public OrderTemplateTO toTemplate(boolean full) {
        return EmptyOrderTemplateTO.DEFAULT;
    }
}
