/*
 * A list view base that joins Hilt's view-level dependency injection. The constructor binds the
 * view unless it is in edit mode. Binding lazily creates a ViewComponentManager, gets the
 * generated component from it, and injects this view as a StudiesListView exactly once, guarded by
 * the bound flag.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvetro.dxmarket.client.ui.generic.list.GenericListView;
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PresentableListView extends GenericListView implements GeneratedComponentManager<Object> {
    public ViewComponentManager presenter;
    public boolean bound;

    public PresentableListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // isInEditMode is true while a layout editor renders the view, so injection is skipped
        // there.
        if (!this.isInEditMode()) {
            this.bindPresenter();
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getPresenter().generatedComponent();
    }

    public final ViewComponentManager getPresenter() {
        // The manager is created on first use and then reused, so generatedComponent always comes
        // from the same manager.
        if (this.presenter == null) {
            this.presenter = this.createPresenter();
        }
        return this.presenter;
    }

    public ViewComponentManager createPresenter() {
        return new ViewComponentManager(this, false);
    }

    public void bindPresenter() {
        // The flag is set before injecting, so repeated calls to bindPresenter inject only once.
        if (!this.bound) {
            this.bound = true;
            ((ViewComponentBase)this.generatedComponent()).inject((StudiesListView)UnsafeCasts.unsafeCast(this));
        }
    }
}
