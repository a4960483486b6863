package app.core;

import android.content.Context;
import android.view.View;

/**
 * The holder of one row of a GenericListAdapter: made once per row view, then bound to the item
 * the row shows each time the row is reused. A screen controller's holders are bound the same way
 * to each value the screen's feed delivers (onData), and send their UI events to the host.
 */
public abstract class ViewBinderBase implements ChartFeatureHost {

    public final Context context;
    public final View view;
    public final ChartFeatureHost featureHost;

    public ViewBinderBase(Context context, View view, ChartFeatureHost featureHost) {
        this.context = context;
        this.view = view;
        this.featureHost = featureHost;
    }

    public void bind(Object item, int position) {
        onData(item);
    }

    /** What this holder shows of a delivered value, or null when the value is not for it. */
    public Object prepareData(Object data) {
        return data;
    }

    public void bindData(Object data) {
    }

    public final void onData(Object data) {
        Object prepared = prepareData(data);
        if (prepared != null) {
            bindData(prepared);
        }
    }

    public boolean fireEvent(UiEvent event) {
        return featureHost.handleEvent(event);
    }

    @Override
    public boolean handleEvent(UiEvent event) {
        return false;
    }
}
