package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.cash.DecimalFieldDescriptorTO;

/**
 * One of a cash order's linked decimal fields (spend, receive, fee, total, price).
 */
public interface FieldValue {
    FieldKind getValue();

    /** The fields this one is computed from; replaces the former set. */
    void linkTo(FieldValue... sources);

    String getStringValue();

    long getAmount();

    void applyValidation(DecimalFieldDescriptorTO descriptor, boolean zeroAllowed, boolean computed);

    /** Switches between the primary (true) and secondary (false) format. */
    void setMode(boolean primary);

    boolean setText(String text, boolean zeroAllowed);

    /** Validates the value again and tells the listener. */
    void update();

    int primaryValue();

    int secondaryValue();
}
