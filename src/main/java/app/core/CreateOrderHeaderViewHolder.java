/*
 * Shows the edited order's instrument in the editor header. prepareData pulls the instrument out
 * of an editor response by letting a collector visit it. bindData then writes that instrument's
 * symbol and description into the two text views found in the constructor.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;

/**
 * The new order's instrument at the top of the editor: its symbol and description, read from the
 * quote the server's validation of the order carries.
 */
public class CreateOrderHeaderViewHolder extends ViewBinderBase {
    public final TextView symbolView;
    public final TextView descriptionView;

    public CreateOrderHeaderViewHolder(Context context, View view, ChartFeatureHost host) {
        super(context, view, host);
        symbolView = view.findViewById(AppResourceIds.order_editor_symbol);
        descriptionView = view.findViewById(AppResourceIds.order_editor_description);
    }

    @Override
    public Object prepareData(Object data) {
        if (data instanceof OrderEditorResponse) {
            // The response accepts the collector as a visitor. The collector holds validation
            // details only if the response carried them.
            ValidationDetailsCollector collector = new ValidationDetailsCollector();
            ((OrderEditorResponse) data).accept(collector);
            if (collector.getValidationDetails() != null) {
                // The instrument is reached through the quote of those validation details.
                return collector.getValidationDetails().getQuote().getInstrument();
            }
        }
        // Data that is not an editor response, or a response without validation details, yields
        // null.
        return null;
    }

    @Override
    public void bindData(Object data) {
        // bindData expects the InstrumentTO that prepareData returned.
        InstrumentTO instrument = (InstrumentTO) data;
        symbolView.setText(instrument.getSymbol());
        descriptionView.setText(instrument.getDescription());
    }
}
