/*
 * Backs an AbsListView with an item list and per-row holders. setData swaps in a new list and
 * notifies observers, and getCount and getItem read that list. getView reuses a recycled row when
 * one is passed in, calls createViewHolder only when it inflates a new row, and keeps the holder
 * in that row's tag. Every call then binds the item at that position through the holder.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Adapter of a GenericListView: inflates each row from the list's item layout, gives it a holder
 * from createViewHolder, and binds the row's item to that holder. It also receives the list's
 * scroll calls.
 */
public abstract class GenericListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    public final Context context;
    public final int listItemLayoutId;
    public final ChartFeatureHost featureHost;
    /**
     * Starts empty, so getCount returns 0 until the first setData.
     */
    public List<?> items = Collections.emptyList();

    public GenericListAdapter(Context context, int listItemLayoutId, ChartFeatureHost featureHost) {
        this.context = context;
        this.listItemLayoutId = listItemLayoutId;
        this.featureHost = featureHost;
    }

    public abstract ViewBinderBase createViewHolder(Context context, View view, ChartFeatureHost featureHost);

    public void setData(ItemsHolder data) {
        // The holder's list is kept by reference, not copied.
        items = data.items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same item gets a different id when the list changes;
        // hasStableIds keeps BaseAdapter's default of false.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // attach false applies the parent's layout params to the new row but leaves adding it
            // to the list widget.
            view = LayoutInflater.from(context).inflate(listItemLayoutId, parent, false);
            // A recycled convertView keeps this tag, so each inflated row gets exactly one holder
            // for its lifetime.
            view.setTag(createViewHolder(context, view, featureHost));
        }
        ((ViewBinderBase) view.getTag()).bind(getItem(position), position);
        return view;
    }

    /**
     * Both scroll callbacks are empty, so scroll events have no effect unless a subclass overrides
     * them.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
