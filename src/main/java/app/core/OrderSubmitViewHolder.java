package app.core;

import android.content.Context;
import android.view.View;

/**
 * The editor's submit button: it can be pressed only while the edited order is ready to be issued
 * (the server has validated it) and no issue is in flight.
 */
public class OrderSubmitViewHolder extends ViewBinderBase {
    public final OrderEditorDataHolder holder;
    public final View submitButton;

    public OrderSubmitViewHolder(Context context, View view, ChartFeatureHost host, OrderEditorDataHolder holder) {
        super(context, view, host);
        this.holder = holder;
        submitButton = view.findViewById(AppResourceIds.submit_button);
    }

    @Override
    public Object prepareData(Object data) {
        return holder.getInstrumentModel();
    }

    @Override
    public void bindData(Object data) {
        submitButton.setEnabled(((InstrumentModel) data).isReady() && !holder.isSubmitting());
    }
}
