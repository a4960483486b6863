/*
 * A ListItem that also reports whether it is selected.
 */
package app.core;

public interface Selectable extends ListItem {
    boolean isSelected();
}
