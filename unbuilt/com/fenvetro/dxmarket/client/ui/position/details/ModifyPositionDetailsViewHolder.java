/*
 * Fills a key-value layout with a position's details taken from an ObjectPair holding the account
 * first and the position second. The row structure is built once in the constructor: quantity and
 * price as a pair, last modified alone, then a nested group pairing used margin with position
 * code. bind fills every row by its key. If the pair or either of its elements is missing, the
 * holder posts a CloseFragmentEvent instead. toResponse passes on only pairs whose second element
 * is a PositionTO.
 */
package com.fenvetro.dxmarket.client.ui.position.details;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.ui.misc.keyvalue.DividerMode;
import com.fenvetro.dxmarket.client.ui.misc.keyvalue.KeyValueLayout;
import com.fenvetro.mobile.dx.library.pipstextview.PipsText;
import com.fenvetro.mobile.dxplatform.api.account.AccountPositionTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import app.core.AppResourceIds;
import core.DetailsAdapter;
import app.core.NumberFormatKt;
import app.core.ObjectPair;
import app.core.PriceFormatter;
import core.QuantityFormatter;
import app.core.ResourceIds4;
import core.RowData;
import core.RowField;
import core.RowFactory;
import core.RowGroup;
import core.RowGroups;
import core.RowKey;
import core.ScreenHost;
import app.core.StringResources;
import core.TimeFormatter;
import app.core.ViewBinderBase;

/**
 * Position details view holder.
 * Displays current price, last modified time, size, used margin and position code of a position
 */
public class ModifyPositionDetailsViewHolder extends ViewBinderBase {

    public final KeyValueLayout keyValueLayout;

    public ModifyPositionDetailsViewHolder(Context context, View root, ScreenHost host) {
        super(context, root, host);
        // The root must contain this layout, because the adapter is installed on it right away.
        keyValueLayout = (KeyValueLayout) root.findViewById(AppResourceIds.position_details);
        keyValueLayout.setAdapter(new DetailsAdapter(buildDetailsAdapter()));
    }

    @Override
    public void bind(Object data) {
        showPositionDetails((ObjectPair) data);
    }

    public final RowGroup buildDetailsAdapter() {
        // Maps row keys to unit resource ids. Only five keys are entered; BOTTOM_HEADER gets none.
        Map<PositionDetailsKey, Integer> resource = new EnumMap<>(PositionDetailsKey.class);
        resource.put(PositionDetailsKey.QUANTITY, ResourceIds4.size_unit);
        resource.put(PositionDetailsKey.CURRENT_PRICE, ResourceIds4.price_unit);
        resource.put(PositionDetailsKey.LAST_MODIFIED, ResourceIds4.size_unit);
        resource.put(PositionDetailsKey.USED_MARGIN, ResourceIds4.size_unit);
        resource.put(PositionDetailsKey.POSITION_CODE, ResourceIds4.size_unit);

        // The unmodifiable wrapper keeps the row factories below from changing the map they share.
        resource = Collections.unmodifiableMap(resource);

        // The used margin and position code pair sits in its own nested group with INCLUDE_EXCLUDE
        // dividers, while the outer rows use no dividers.
        return RowGroups.group(RowKey.ROOT, DividerMode.NONE,
                RowFactory.pair(RowKey.ROOT, PositionDetailsKey.QUANTITY, PositionDetailsKey.CURRENT_PRICE, resource, DividerMode.NONE),
                RowFactory.single(RowKey.ROOT, PositionDetailsKey.LAST_MODIFIED, resource),
                RowGroups.group(RowKey.ROOT, DividerMode.INCLUDE_EXCLUDE,
                        RowFactory.pair(RowKey.ROOT, PositionDetailsKey.USED_MARGIN, PositionDetailsKey.POSITION_CODE, resource, DividerMode.NONE)));
    }

    public enum PositionDetailsKey implements RowKey {
        CURRENT_PRICE,
        LAST_MODIFIED,
        USED_MARGIN,
        POSITION_CODE,
        QUANTITY,
        BOTTOM_HEADER;

        public static PositionDetailsKey[] getDisplayKeys() {
            // Returns a new array on each call, in declaration order. It includes BOTTOM_HEADER,
            // which buildDetailsAdapter gives no row.
            return new PositionDetailsKey[] {CURRENT_PRICE, LAST_MODIFIED, USED_MARGIN, POSITION_CODE, QUANTITY, BOTTOM_HEADER};
        }
    }

    @Override
    public ObjectPair toResponse(Object response) {
        // Anything that is not an ObjectPair yields null. A pair whose second element is not a
        // PositionTO also yields null. Only a pair holding a PositionTO is passed through.
        ObjectPair fq = null;
        if (response instanceof ObjectPair) {
            fq = (ObjectPair) response;
            if (!(fq.getSecond() instanceof PositionTO)) {
                return null;
            }
        }
        return fq;
    }

    public final String formatUsedMargin(PositionTO position, AccountTO account) {
        // The margin is formatted by Decimal and normalized for the default locale. A space and
        // the account currency code are then appended.
        String usedMargin = NumberFormatKt.normalizeNumber(Decimal.format(position.getMargin()), Locale.getDefault());
        return usedMargin + " " + account.getCurrency().getCode();
    }

    public void showPositionDetails(ObjectPair fq) {

        // Any missing part closes the screen, and no rows are touched.
        if (fq == null || fq.getSecond() == null || fq.getFirst() == null) {
            // incomplete data: close the screen
            getHost().post(this, new CloseFragmentEvent(this, false));
        } else {
            PositionTO position = (PositionTO) fq.getSecond();
            AccountTO account = (AccountTO) fq.getFirst();

            // The price uses the instrument's price scale, and each label is upper-cased.
            addPriceRow(keyValueLayout, PositionDetailsKey.CURRENT_PRICE,
                    getResources().getString(StringResources.position_details_current_price_label).toUpperCase(),
                    PriceFormatter.format(position.getCurrentPrice(), position.getInstrument().getPriceScale(), PipsText.Direction.End.INSTANCE));
            addRow(keyValueLayout, PositionDetailsKey.LAST_MODIFIED,
                    getResources().getString(StringResources.position_details_last_modified_label).toUpperCase(),
                    TimeFormatter.format(getContext(), position.getChangeTime()));

            // CURRENCY stake accounts label the size with the account currency. Every other stake
            // type uses the units label and a plain quantity.
            if (account.getStakeType() == StakeTypeEnum.CURRENCY) {
                String sizeKey = getResources().getString(StringResources.position_details_size_label,
                        account.getCurrency().getCode());
                addRow(keyValueLayout, PositionDetailsKey.QUANTITY, sizeKey,
                        QuantityFormatter.formatWithCurrency(position.getSize(), ((AccountTO) fq.getFirst()).getCurrency().getCode(), position.getInstrument()));
            } else {
                String sizeKey = getResources().getString(StringResources.position_details_size_units_label);
                addRow(keyValueLayout, PositionDetailsKey.QUANTITY, sizeKey,
                        QuantityFormatter.formatQuantity(position.getSize()));
            }

            addRow(keyValueLayout, PositionDetailsKey.USED_MARGIN,
                    getResources().getString(StringResources.position_details_used_margin_label).toUpperCase(),
                    formatUsedMargin(position, account));

            // Accounts that are not NET_BASED show the code. When the code equals the instrument
            // symbol, the net position text is shown instead.
            if (account.getAccountPositionType() != AccountPositionTypeEnum.NET_BASED) {
                addRow(keyValueLayout, PositionDetailsKey.POSITION_CODE,
                        getResources().getString(StringResources.position_details_position_code_label).toUpperCase(),
                        (position.getInstrument().getSymbol().equals(position.getCode())) ? getString(StringResources.net_position_code) : position.getCode());
            } else {
                // Net-based accounts bind an empty label and value, so the row is still bound but
                // shows nothing.
                addRow(keyValueLayout, PositionDetailsKey.POSITION_CODE, "", "");
            }
        }
    }

    public final void addRow(KeyValueLayout kv, RowKey positionDetailsKey, String key, CharSequence value) {
        updateRow(kv, positionDetailsKey, new RowData.Builder()
                .put(RowField.LABEL, key)
                .put(RowField.VALUE, value)
                .build());
    }

    public final void updateRow(KeyValueLayout kv, RowKey key, RowData rowData) {
        // Needs the adapter to hold a row for the key. Every key used in showPositionDetails is
        // registered in buildDetailsAdapter.
        kv.getAdapter().getRow(key).bind(rowData);
    }

    public final void addPriceRow(KeyValueLayout kv, RowKey positionDetailsPriceKey, String key, PipsText pips) {
        updateRow(kv, positionDetailsPriceKey, new RowData.Builder()
                .put(RowField.LABEL, key)
                .put(RowField.PRICE_VALUE, pips)
                .build());
    }
}
