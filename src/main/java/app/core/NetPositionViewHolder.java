/*
 * Binds an aggregated position to a row. The count view shows how many positions it contains, and
 * the close button fires a ShowNetPositionClosingDialogEvent carrying the position. Input first
 * passes through prepareData, which keeps only pairs whose second element is non-null; bindData
 * then casts the pair and binds it.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.ui.position.net.details.event.ShowNetPositionClosingDialogEvent;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;

public class NetPositionViewHolder extends ViewBinderBase {

    public final TextView countView;

    public AggregatedPositionTO position;

    public NetPositionViewHolder(Context context, View view,
                                 ChartFeatureHost host) {
        super(context, view, host);

        countView = view.findViewById(AppResourceIds.position_count);
        Button urgentActionsView = view.findViewById(AppResourceIds.close_button);
        urgentActionsView.setTransformationMethod(null);
        // The listener reads this.position at click time, so it carries whatever was last bound,
        // or null before any bind.
        urgentActionsView.setOnClickListener(v -> fireEvent(new ShowNetPositionClosingDialogEvent(this, this.position)));
    }

    @Override
    public ObjectPair prepareData(Object input) {
        if (input instanceof ObjectPair && ((ObjectPair) input).getSecond() != null) {
            return (ObjectPair) input;
        }
        return null;
    }

    @Override
    public void bindData(Object item) {
        bindPosition((ObjectPair) item);
    }

    public void bindPosition(ObjectPair pair) {
        // Binds only once: after position is set, later pairs are ignored, so the count never
        // changes for this holder.
        if (this.position == null && pair != null && pair.getSecond() != null) {
            this.position = (AggregatedPositionTO) pair.getSecond();
            this.countView.setVisibility(View.VISIBLE);
            this.countView.setText(String.valueOf(this.position.getPositions().size()));
        }
    }
}
