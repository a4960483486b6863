package app.core;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Builder of a view component (a view whose context is the activity); Hilt's ViewComponentManager
 * builds through the Hilt builder method.
 */
public interface ViewComponentBuilderApi extends ViewComponentBuilder {
    ViewComponentBuilderApi setView(View view);


    @Override
    default ViewComponentBuilder view(View view) {
        return setView(view);
    }
}
