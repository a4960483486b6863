/*
 * Base binder whose prepareData returns its input unchanged and whose bindData does nothing, so
 * subclasses override only the step they need.
 */
package app.core;

import android.content.Context;
import android.view.View;

public abstract class AbstractViewBinder extends ViewBinderBase {

    public AbstractViewBinder(Context context, View view, ChartFeatureHost host) {
        super(context, view, host);
    }

    @Override
    public Object prepareData(Object data) {
        return data;
    }

    @Override
    public void bindData(Object data) {
    }
}
