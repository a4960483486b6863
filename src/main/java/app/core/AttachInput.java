package app.core;

import com.fenvetro.dxmarket.client.model.order.base.attach.v2.AttachOrderInputType;
import com.fenvetro.mobile.dxplatform.api.editor.attach.v2.AttachFieldValidationDetailsTO;

/**
 * One of an attached order's four linked inputs (price, pips, projected P/L, percent of balance).
 */
public interface AttachInput {
    FieldKind getValue();

    void link(AttachInput other, AttachOrderInputType type);

    boolean parse(String text, boolean zeroAllowed);

    void revalidate(boolean zeroAllowed);

    long getAmount();

    String getStringValue();

    void setDecimalDigits(int digits);

    void setMinQuantity(int min);

    void applyDetails(AttachFieldValidationDetailsTO details, boolean zeroAllowed, boolean keepValue);
}
