package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;

/**
 * The order parameters an InstrumentModel edits beside its entry (symbol, account, expiration):
 * OrderEditorModel. saveState keeps them while the feed is away, commit brings them back.
 */
public interface EditableOrder {
    OrderEditorParametersTO buildParameters();

    void commit();

    boolean isEnabled();

    void saveState();

    void applyValidation(OrderValidationDetailsTO details);
}
