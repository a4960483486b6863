package app.core;

import android.content.Context;
import android.view.View;

/**
 * The holder of one row of a GenericListAdapter: made once per row view, then bound to the item
 * the row shows each time the row is reused.
 */
public abstract class ViewBinderBase {

    public final Context context;
    public final View view;
    public final ChartFeatureHost featureHost;

    public ViewBinderBase(Context context, View view, ChartFeatureHost featureHost) {
        this.context = context;
        this.view = view;
        this.featureHost = featureHost;
    }

    public abstract void bind(Object item, int position);
}
