/*
 * A list view for close-by positions that measures every row at full height instead of scrolling,
 * and draws no dividers. Its item binders are built from two value providers that are injected
 * through setters. Each PositionCloseByInfoViewHolder receives both providers. Tapping an item
 * writes that position's code into the shared PositionDetailsState as its note.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetro.dxmarket.client.ui.generic.list.GenericListView;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import app.core.ChartFeatureHost;
import app.core.GenericListAdapter;
import app.core.PositionDetailsState;
import app.core.ResourceIds4;
import app.core.ValueProvider;
import app.core.ViewBinderBase;

/**
 * Position Close By list view
 * Adding all PositionCloseByInfoViewHolder dependencies
 * Note: This class is part of markup.
 * Disabled ListView dividers for this screen.
 */
public class PositionCloseByListView extends GenericListView {
    public ValueProvider accountModelDataHolder;
    public ValueProvider positionDetailsDataHolder;

    public PositionCloseByListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float getRequiredDividerHeight() {
        // Zero leaves no gap between rows.
        return 0;
    }

    @Override
    public GenericListAdapter createAdapter(final int listItemLayoutId) {
        return new GenericListAdapter(getContext(), listItemLayoutId, this) {
            @Override
            public ViewBinderBase createViewHolder(Context context, View view, ChartFeatureHost host) {
                // The two fields are read each time a holder is created, not when the adapter is
                // built. Providers set after createAdapter therefore still reach holders created
                // later.
                return new PositionCloseByInfoViewHolder(context, view, host, positionDetailsDataHolder, accountModelDataHolder);
            }
        };
    }

    @Override
    public void onItemClick(View view, int position) {
        // Needs positionDetailsDataHolder to be set and to yield a PositionDetailsState. Otherwise
        // this line throws.
        final PositionDetailsState position_details = (PositionDetailsState) this.positionDetailsDataHolder.getValue();
        // The item at the clicked index is cast to PositionTO, and its code replaces the model's
        // note.
        position_details.setNote(((PositionTO) getAdapter().getItem(position)).getCode());
    }

    /**
     * Return the layout resource used for list items.
     *
     * @return layout resource id
     */
    @Override
    public int getListItemLayoutId() {
        return ResourceIds4.position_details_close_by_info;
    }

    /**
     * Override method to disable Scroll inside ListView and expand all items
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large bound lets every row report its full height. The value is
        // shifted right by two because MeasureSpec keeps the mode in the top two bits, so the size
        // must fit in 30 bits (536870911).
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Copying the measured height into the layout params makes the parent size the list to all
        // of its content. Layout params must already exist here.
        params.height = getMeasuredHeight();
    }

    @SuppressWarnings("unused")
    public void setAccountModelDataHolder(final ValueProvider accountModelDataHolder) {
        this.accountModelDataHolder = accountModelDataHolder;
    }

    @SuppressWarnings("unused")
    public void setPositionDetailsDataHolder(final ValueProvider positionDetailsDataHolder) {
        this.positionDetailsDataHolder = positionDetailsDataHolder;
    }
}
