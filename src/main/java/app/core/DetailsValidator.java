package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;

/**
 * Validates an entry's fields against the last validation details: the fields ask it for the
 * entry's values and for the formatter of their messages.
 */
public interface DetailsValidator {
    FieldErrorFormatter getOrderData();

    long[] getValidationValues(long orderId);

    void onDetailsChanged(OrderValidationDetailsTO details);
}
