/*
 * Drives key/value rows for quote details. The constructor finds its views, installs the model the
 * subclass builds, and gives each stop-loss or take-profit layout that exists a one-row adapter.
 * Later updates go through showText or showPips, which build RowData and pass it through bindRow
 * to the main layout's adapter.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.ui.misc.keyvalue.DividerMode;
import com.fenvetro.dxmarket.client.ui.misc.keyvalue.KeyValueLayout;
import com.fenvetro.dxmarket.client.ui.order.details.QuoteDetailsKeyValueModelHelper$QuoteDetailsKey;
import com.fenvetro.mobile.dx.library.pipstextview.PipsText;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Holder для quote details.
 * Содержит 3 KeyValueLayout-а: основной key-value + stop-loss + take-profit.
 */
public abstract class QuoteDetailsHolder extends ViewBinderBase {
    public final KeyValueLayout keyValueLayout;
    public final View divider;
    public final View secondDivider;
    public final KeyValueLayout stopLossLayout;
    public final KeyValueLayout takeProfitLayout;

    public QuoteDetailsHolder(Context context, View itemView, ChartFeatureHost featureHost) {
        super(context, itemView, featureHost);
        keyValueLayout = itemView.findViewById(AppResourceIds.keyValueLayout);
        divider = itemView.findViewById(AppResourceIds.detailsDivider);
        secondDivider = itemView.findViewById(AppResourceIds.secondDivider);
        stopLossLayout = itemView.findViewById(AppResourceIds.stopLossLayout);
        takeProfitLayout = itemView.findViewById(AppResourceIds.takeProfitLayout);
        // createModel is overridden by a subclass but called from this constructor, so the
        // override runs before the subclass's own fields are initialized and must not depend on
        // them.
        KeyValueModel model = this.createModel();
        // keyValueLayout must have been found above, because bindModel calls setAdapter on it,
        // whereas the two layouts below are null-checked.
        bindModel(model);
        // findViewById returns null when itemView lacks these layouts, and then no adapter is set
        // for them.
        if (stopLossLayout != null) {
            stopLossLayout.setAdapter(createAdapter(createStopLossModel()));
        }
        if (takeProfitLayout != null) {
            takeProfitLayout.setAdapter(createAdapter(createTakeProfitModel()));
        }
    }

    public abstract KeyValueModel createModel();

    public final KeyValueAdapter createAdapter(KeyValueModel model) {
        return new KeyValueAdapter(model);
    }

    public final KeyValueModel createStopLossModel() {
        // The EnumMap links each key to the layout id of its left or right cell, and is wrapped
        // unmodifiable before it reaches the row model.
        Map<QuoteDetailsKeyValueModelHelper$QuoteDetailsKey, Integer> keys = new EnumMap<>(QuoteDetailsKeyValueModelHelper$QuoteDetailsKey.class);
        keys.put(QuoteDetailsKeyValueModelHelper$QuoteDetailsKey.STOP_LOSS_LEFT, LayoutIds.keyValueLeft);
        keys.put(QuoteDetailsKeyValueModelHelper$QuoteDetailsKey.STOP_LOSS_RIGHT, LayoutIds.keyValueRight);
        return KeyValueModels.create(KeyValueRow.DEFAULT, DividerMode.NONE,
                KeyValueModelHelper.createRowModel(KeyValueRow.DEFAULT,
                        QuoteDetailsKeyValueModelHelper$QuoteDetailsKey.STOP_LOSS_LEFT,
                        QuoteDetailsKeyValueModelHelper$QuoteDetailsKey.STOP_LOSS_RIGHT,
                        Collections.unmodifiableMap(keys),
                        DividerMode.NONE));
    }

    /**
     * Same shape as createStopLossModel with the take-profit keys, so both models use the same
     * left and right layout ids.
     */
    public final KeyValueModel createTakeProfitModel() {
        Map<QuoteDetailsKeyValueModelHelper$QuoteDetailsKey, Integer> keys = new EnumMap<>(QuoteDetailsKeyValueModelHelper$QuoteDetailsKey.class);
        keys.put(QuoteDetailsKeyValueModelHelper$QuoteDetailsKey.TAKE_PROFIT_LEFT, LayoutIds.keyValueLeft);
        keys.put(QuoteDetailsKeyValueModelHelper$QuoteDetailsKey.TAKE_PROFIT_RIGHT, LayoutIds.keyValueRight);
        return KeyValueModels.create(KeyValueRow.DEFAULT, DividerMode.NONE,
                KeyValueModelHelper.createRowModel(KeyValueRow.DEFAULT,
                        QuoteDetailsKeyValueModelHelper$QuoteDetailsKey.TAKE_PROFIT_LEFT,
                        QuoteDetailsKeyValueModelHelper$QuoteDetailsKey.TAKE_PROFIT_RIGHT,
                        Collections.unmodifiableMap(keys),
                        DividerMode.NONE));
    }

    public KeyValueLayout getKeyValueLayout() {
        return keyValueLayout;
    }

    public void bindModel(KeyValueModel model) {
        KeyValueAdapter adapter = this.createAdapter(model);
        this.getKeyValueLayout().setAdapter(adapter);
    }

    /**
     * Puts the value under VALUE, whereas showPips puts a PipsText under PIPS.
     */
    public void showText(KeyValueRow row, String content, CharSequence value) {
        RowData data = new RowData.Builder().put(RowField.KEY, content).put(RowField.VALUE, value).build();
        bindRow(row, data);
    }

    /**
     * Rows are looked up on the adapter currently set on keyValueLayout, never on the stop-loss or
     * take-profit layouts.
     */
    public void bindRow(KeyValueRow row, RowData data) {
        getKeyValueLayout().getAdapter().getRow(row).bind(data);
    }

    public void showPips(KeyValueRow row, String content, PipsText pips) {
        RowData data = new RowData.Builder().put(RowField.KEY, content).put(RowField.PIPS, pips).build();
        bindRow(row, data);
    }
}
