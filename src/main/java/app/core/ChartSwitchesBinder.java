package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;

/**
 * Keeps the price and volume switches consistent, so volume is never shown without price.
 */
public class ChartSwitchesBinder extends AbstractViewBinder {
    public ChartSwitchesBinder(Context context, View view, final ChartFeatureHost chartFeatureHost, final ChartStudyPresenter chartStudyPresenter) {
        super(context, view, chartFeatureHost);
        final SwitchCompat switchCompat = (SwitchCompat) view.findViewById(AppResourceIds.priceSwitch);
        final SwitchCompat switchCompat2 = (SwitchCompat) view.findViewById(AppResourceIds.volumeSwitch);
        // Turning the price off also turns the volume off
        switchCompat.setOnCheckedChangeListener((button, isChecked) -> {
            chartStudyPresenter.getChartParams().setPriceVisible(isChecked);
            if (!isChecked) {
                switchCompat2.setChecked(false);
            }
        });
        // Turning the volume on also turns the price on
        switchCompat2.setOnCheckedChangeListener((button, isChecked) -> {
            chartStudyPresenter.getChartParams().setVolumeVisible(isChecked);
            if (isChecked) {
                switchCompat.setChecked(true);
            }
        });
        // The listeners are attached before these calls, so the restored state also passes through
        // the linkage rules.
        ChartParams chartParams = chartStudyPresenter.getChartParams();
        switchCompat.setChecked(chartParams.isPriceVisible());
        switchCompat2.setChecked(chartParams.isVolumeVisible());
    }
}
