/*
 * Pairs an order entry type with a display label. createOptions walks the types in list order,
 * asks the resolver for a string resource id for each, and keeps only the types whose id is
 * positive, loading each label from the context's resources.
 */
package app.core;

import android.content.Context;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.ArrayList;
import java.util.List;

public class OrderEntryOption {

    public final String label;
    public final OrderEntryTypeTO type;

    public OrderEntryOption(String label, OrderEntryTypeTO type) {
        this.label = label;
        this.type = type;
    }

    public static List<OrderEntryOption> createOptions(ListTO<OrderEntryTypeTO> listTO, Context context, LabelResolver labelResolver) {
        List<OrderEntryOption> options = new ArrayList<>(listTO.size());

        for (OrderEntryTypeTO orderEntryTypeTO : listTO) {
            int labelId = labelResolver.resolveLabel(orderEntryTypeTO);
            // An id of zero or less drops the type, so the result can be shorter than the input
            // list.
            if (labelId > 0) {
                options.add(new OrderEntryOption(context.getResources().getString(labelId), orderEntryTypeTO));
            }
        }
        return options;
    }

    public OrderEntryTypeTO getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public OrderEntryOption getOption() {
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares only the type, so two options with different labels but equal types
        // are equal.
        return obj instanceof OrderEntryOption && type.equals(((OrderEntryOption) obj).type);
    }

}
