package app.core;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvetro.dxmarket.client.ui.generic.list.GenericListView;
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;

public abstract class PresentableListView extends GenericListView implements ComponentOwner {
    public ListPresenter presenter;
    public boolean bound;

    public PresentableListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Binding is skipped in the layout editor, where injection is not available.
        if (!this.isInEditMode()) {
            this.bindPresenter();
        }
    }

    @Override
    public final Object getContent() {
        return this.getPresenter().getContent();
    }

    /**
     * Created lazily on first use, so creation may run during the superclass constructor.
     */
    public final ListPresenter getPresenter() {
        if (this.presenter == null) {
            this.presenter = this.createPresenter();
        }
        return this.presenter;
    }

    public ListPresenter createPresenter() {
        return new ListPresenter(this, false);
    }

    public void bindPresenter() {
        // The bound flag makes binding happen at most once per view.
        if (!this.bound) {
            this.bound = true;
            ((PresenterBinder)this.getContent()).bind((StudiesListView)Injections.inject(this));
        }
    }
}
