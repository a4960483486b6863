/*
 * Base view binder for an order editor. It keeps a data holder, exposes the holder's state, and
 * turns editor responses into validation details.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;

public abstract class OrderEditorPanel extends ViewBinderBase {

    public final OrderEditorDataHolder viewModel;

    public OrderEditorPanel(Context context, View view, ChartFeatureHost featureHost, OrderEditorDataHolder viewModel) {
        super(context, view, featureHost);
        this.viewModel = viewModel;
    }

    /**
     * Nothing is cached here; each call asks the holder for its state.
     */
    public InstrumentModel getEditorState() {
        return viewModel.getState();
    }

    /**
     * Only an OrderEditorResponse yields details, which a fresh collector gathers by visiting the
     * response. Any other value, including null, returns null.
     */
    public OrderValidationDetailsTO toValidationDetails(Object result) {
        if (result instanceof OrderEditorResponse) {
            ValidationDetailsCollector collector = new ValidationDetailsCollector();
            ((OrderEditorResponse) result).accept(collector);
            return collector.getDetails();
        }
        return null;
    }
}
