/*
 * Static helper that narrows a raw list to the order entry types a filter accepts, keeping their
 * order.
 */
package app.core;

import android.content.Context;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

import java.util.ArrayList;
import java.util.List;

public final class ListFilters {
    private ListFilters() {}

    /** The entry types of the list that the filter accepts, in order. */
    public static List<OrderEntryTypeTO> filter(List<?> source, Context context, OrderEntryTypeFilter filter) {
        List<OrderEntryTypeTO> result = new ArrayList<>();
        for (Object item : source) {
            // Each item is cast to OrderEntryTypeTO, so a list holding any other type fails with
            // ClassCastException.
            if (filter.accept(context, (OrderEntryTypeTO) item)) {
                result.add((OrderEntryTypeTO) item);
            }
        }
        return result;
    }
}
