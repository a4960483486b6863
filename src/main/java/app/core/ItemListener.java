/*
 * Callback told which IndicationType was added or removed.
 */
package app.core;

public interface ItemListener {
    void onItemAdded(IndicationType type);
    void onItemRemoved(IndicationType type);
}
