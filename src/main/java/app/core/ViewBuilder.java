/*
 * Adapts the Hilt view component builder to a withView method. The inherited view method calls
 * withView, so implementers supply only withView and build.
 */
package app.core;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

public interface ViewBuilder extends ViewWithFragmentComponentBuilder {
    ViewBuilder withView(View view);
    ViewWithFragmentComponent build();

    @Override
    default ViewWithFragmentComponentBuilder view(View view) {
        return withView(view);
    }
}
