/*
 * Shows the close-by list of positions, where each row's view holder reads the account model and
 * the position details through two data holders. Both holders are set from outside and must be in
 * place before the adapter creates rows. Clicking a row selects that row's position code on the
 * PositionSource behind the details holder. The list measures itself to its full content height
 * instead of scrolling inside its parent.
 */
package com.fenvetro.dxmarket.client.presentation.position.closeby;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenvetro.dxmarket.client.presentation.common.generic.list.GenericListView;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import shared.DataHolder;
import app.core.LayoutIds;
import shared.PositionCloseByItemViewHolder;
import shared.PositionSource;
import shared.StudyListAdapterBase;
import shared.ViewBinding2;
import shared.ViewParent;

public class PositionCloseByListView extends GenericListView {

    /**
     * Set through setAccountModelDataHolder and passed to every row view holder when the adapter
     * creates it.
     */
    public DataHolder accountModelHolder;

    /**
     * Must yield a PositionSource, because onItemClick casts its value to one before selecting.
     */
    public DataHolder positionDetailsHolder;

    public PositionCloseByListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public StudyListAdapterBase createAdapter(int countColumns) {
        return new StudyListAdapterBase(getContext(), countColumns, this) {

            @Override
            public ViewBinding2 createViewHolder(Context context, View view, ViewParent parent) {
                return new PositionCloseByItemViewHolder(context, view, parent, positionDetailsHolder, accountModelHolder);
            }

        };
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The adapter item at pos is cast to PositionTO and its code is passed to select on the
        // details holder's source; if the holder has not been set yet, this line throws.
        PositionTO position = (PositionTO) getAdapter().getItem(pos);
        ((PositionSource) positionDetailsHolder.get()).select(position.getCode());
    }

    @Override
    public int getListItemLayoutId() {
        return LayoutIds.POSITION_CLOSE_BY_ITEM;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure the full content height so the list does not scroll by itself
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        // Copying the measured height into the layout params makes the parent give the list its
        // whole content height. Integer.MAX_VALUE >> 2 above keeps the size inside the bits
        // MeasureSpec leaves free of its mode, so AT_MOST lets the children take as much height as
        // they need.
        getLayoutParams().height = getMeasuredHeight();
    }

    @Override
    public float getRequiredDividerHeight() {
        return 0;
    }

    public void setAccountModelDataHolder(DataHolder accountModelHolder) {
        this.accountModelHolder = accountModelHolder;
    }

    public void setPositionDetailsDataHolder(DataHolder positionDetailsHolder) {
        this.positionDetailsHolder = positionDetailsHolder;
    }

}
