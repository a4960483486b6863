package app.core;

import java.util.List;

/**
 * The rows a GenericListAdapter shows, handed to it in one piece by setData.
 */
public class ItemsHolder {

    public final List<?> items;

    public ItemsHolder(List<?> items) {
        this.items = items;
    }
}
