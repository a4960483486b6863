/*
 * Position source that also exposes two side descriptors and a summary.
 */
package app.core;

public interface OrderEditorContract extends PositionSource {
    ClassDescriptor2 getFirstSide();

    ClassDescriptor2 getSecondSide();

    SummaryModel getSummary();
}
