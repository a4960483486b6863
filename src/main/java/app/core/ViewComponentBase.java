package app.core;

import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of a view whose context is the activity: injects the view.
 */
public abstract class ViewComponentBase implements ViewComponent, GeneratedComponent {
    public abstract void inject(StudiesListView view);
}
