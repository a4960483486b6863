/*
 * Supplies chart items by index with a count, takes account, position and order list updates, and
 * is a ChartListener.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.data.ChartListener;

import java.util.List;

public interface ChartDataSource extends ChartListener {
    ChartItem getItem(int index);

    int getSize();

    void updateLists(List accounts, List positions, List orders);
}
