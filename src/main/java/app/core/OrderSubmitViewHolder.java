package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The editor's submit button: it can be pressed only while the edited order is ready to be issued
 * (the server has validated it) and no issue is in flight. It follows the order's readiness as the
 * order's listener.
 */
public class OrderSubmitViewHolder extends ViewBinderBase {
    public final OrderEditorDataHolder holder;
    public final View submitButton;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    public final TradingEventListener readyListener = new NoOpTradingEventListener() {
        @Override
        public void onReadyChanged(InstrumentModel model) {
            // the model hears its feed on the session's thread: the button takes it on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                bindData(model);
            } else {
                mainThread.post(() -> bindData(model));
            }
        }
    };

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
        InstrumentModel model = (InstrumentModel) data;
        if (model.getListener() != readyListener) {
            model.setListener(readyListener);
        }
        submitButton.setEnabled(model.isReady() && !holder.isSubmitting());
    }
}
