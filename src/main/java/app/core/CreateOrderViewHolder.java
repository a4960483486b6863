package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * The new order's size: what is typed goes to the edited order entry (which asks the server to
 * check it); while the field is empty the entry's own size shows as its hint.
 */
public class CreateOrderViewHolder extends ViewBinderBase {
    public final OrderEditorDataHolder holder;
    public final EditText quantityView;

    public CreateOrderViewHolder(Context context, View view, ChartFeatureHost host, OrderEditorDataHolder holder) {
        super(context, view, host);
        this.holder = holder;
        quantityView = view.findViewById(AppResourceIds.order_editor_quantity);
        quantityView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AbstractOrderEntry entry = getEntry();
                if (entry != null && s.length() > 0) {
                    entry.setQuantity(s.toString());
                }
            }
        });
    }

    /** The entry of the edited order, or null before the server has given it a type. */
    public AbstractOrderEntry getEntry() {
        InstrumentModel model = holder.getInstrumentModel();
        return model != null && model.getState() instanceof AbstractOrderEntry ? (AbstractOrderEntry) model.getState() : null;
    }

    @Override
    public Object prepareData(Object data) {
        return getEntry();
    }

    @Override
    public void bindData(Object data) {
        if (quantityView.getText().length() == 0) {
            quantityView.setHint(((AbstractOrderEntry) data).getQuantityText());
        }
    }
}
