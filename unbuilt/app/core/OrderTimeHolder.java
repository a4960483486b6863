/*
 * Order view base that adds a labelled time row to a ConstraintLayout Flow. When the trading state
 * resets, it fills that row with the order's timestamp in local time. Subclasses supply the Flow
 * through findFlowView.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;

import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;

import j$.time.Instant;
import j$.time.LocalDateTime;
import j$.time.ZoneId;

public abstract class OrderTimeHolder extends DecimalInputView {

    public final TextView timeView;

    public OrderTimeHolder(Context context, View root, ChartFeatureHost chartFeatureHost, OrderEditorDataHolder dataHolder) {
        super(context, root, chartFeatureHost, dataHolder);
        // findFlowView is called while this constructor runs, before subclass field initializers,
        // so implementations should use only root.
        Flow timeFlow = findFlowView(root);
        LabelValueBinding timeBinding = LabelValueBinding.inflate(LayoutInflater.from(context));
        timeBinding.getRoot().setId(View.generateViewId());

        ((ViewGroup) timeFlow.getParent()).addView(timeBinding.getRoot());
        // The Flow positions only views that share its parent and are referenced by id, hence the
        // generated id and both addView calls.
        timeFlow.addView(timeBinding.getRoot());
        timeBinding.label.setText(StringResources.time_label);
        timeView = timeBinding.value;
    }

    public abstract Flow findFlowView(View root);

    @Override
    public void onTradingStateReset(InstrumentModel instrumentModel) {
        // Reads the order from the data holder and takes its epoch-millisecond timestamp as a
        // local time in the device's default zone.
        LocalDateTime time = Instant.ofEpochMilli(OrderEditorFactory.findOrderFor((OrderResponseTO) getDataHolder().getData().get(ConfigKeys.ORDER).getValue(), instrumentModel).getTimestamp())
                .atZone(ZoneId.systemDefault()).toLocalDateTime();
        timeView.setText(time.format(DateFormats.timeFormatter()));
    }

}
