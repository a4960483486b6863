/*
 * Binds the price and volume switches in the given view to the presenter's chart parameters,
 * writing each toggle straight into ChartParams. The two listeners keep the pair consistent, so
 * volume can only be on while price is on.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;

public class ChartSwitchesBinder extends AbstractViewBinder {
    public ChartSwitchesBinder(Context context, View view, final ChartFeatureHost chartFeatureHost, final ChartStudyPresenter chartStudyPresenter) {
        super(context, view, chartFeatureHost);
        final SwitchCompat priceSwitch = view.findViewById(AppResourceIds.priceSwitch);
        final SwitchCompat volumeSwitch = view.findViewById(AppResourceIds.volumeSwitch);
        // Turning the price off also turns the volume off
        priceSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            chartStudyPresenter.getChartParams().setPriceVisible(isChecked);
            if (!isChecked) {
                volumeSwitch.setChecked(false);
            }
        });
        // Turning the volume on also turns the price on
        volumeSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            chartStudyPresenter.getChartParams().setVolumeVisible(isChecked);
            if (isChecked) {
                priceSwitch.setChecked(true);
            }
        });
        // The listeners are attached before the initial state is applied, so applying it can write
        // back into ChartParams. Example: with price hidden and volume visible, checking the
        // volume switch also checks price, which leaves both visible.
        ChartParams chartParams = chartStudyPresenter.getChartParams();
        priceSwitch.setChecked(chartParams.isPriceVisible());
        volumeSwitch.setChecked(chartParams.isVolumeVisible());
    }
}
