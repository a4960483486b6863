package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;

/**
 * The entry an InstrumentModel edits (its state): the entry type, the validation details the server
 * sent for it, its validity and the order template it sends.
 */
public interface OrderEntry {
    OrderEntryTypeTO getEntryType();

    void onDetailsChanged(OrderValidationDetailsTO details);

    boolean isValid();

    void resetFields();

    /**
     * full asks for the template of a full (prepare) request.
     */
    OrderTemplateTO toTemplate(boolean full);
}
