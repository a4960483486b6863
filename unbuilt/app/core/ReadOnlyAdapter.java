/*
 * DecimalInputView that always reports itself not editable, passing all constructor arguments to
 * the superclass unchanged.
 */
package app.core;

import android.content.Context;
import android.view.View;

public class ReadOnlyAdapter extends DecimalInputView {

    public ReadOnlyAdapter(Context context, View view, ChartFeatureHost featureHost, OrderEditorDataHolder presenter) {
        super(context, view, featureHost, presenter);
    }

    @Override
    public boolean isEditable() {
        return false;
    }
}
