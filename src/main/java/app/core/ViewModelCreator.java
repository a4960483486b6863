/*
 * Declares a factory that turns an OrderItemState into StyledText.
 */
package app.core;

public interface ViewModelCreator {
    StyledText create(OrderItemState state);
}
