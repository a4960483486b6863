package app.core;

/**
 * Told when the user changes the order parameters: the account (onOrderChanged) or another
 * parameter (onOrderSaved).
 */
public interface OrderChangeListener {
    void onOrderChanged(EditableOrder order);

    void onOrderSaved(EditableOrder order);
}
