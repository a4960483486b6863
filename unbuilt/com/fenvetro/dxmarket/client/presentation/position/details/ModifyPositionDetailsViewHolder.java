/*
 * Fills a key-value details panel for one position. The constructor builds a fixed section of five
 * rows keyed by PositionDetailsKey, and each bindData call casts the data to PositionAccountData
 * and writes a title and a formatted value into each row. toResponse passes on only
 * PositionAccountData whose position is a PositionTO. When the data, position or account is null,
 * a CloseFragmentEvent is posted instead of filling the rows. Rows are looked up by key, so every
 * key that bindPosition writes needs a row in the built section.
 */
package com.fenvetro.dxmarket.client.presentation.position.details;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.presentation.common.misc.keyvalue.DividerMode;
import com.fenvetro.dxmarket.client.presentation.common.misc.keyvalue.KeyValueLayout;
import com.fenvetro.mobile.dx.library.pipstextview.MigrationKey;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import shared.DateFormatter;
import shared.DecimalFormatting;
import shared.DetailKey;
import shared.ItemField;
import shared.KeyValueItem;
import shared.KeyValueListAdapter;
import shared.KeyValueRows;
import shared.KeyValueSection;
import shared.KeyValueSections;
import app.core.LayoutIds;
import app.core.NavigationIds;
import shared.PositionAccountData;
import shared.PriceFormatter;
import shared.QuantityFormatter;
import app.core.StringRes;
import shared.ViewBinding2;
import shared.ViewParent;

public class ModifyPositionDetailsViewHolder extends ViewBinding2 {

    public final KeyValueLayout detailsLayout;

    public ModifyPositionDetailsViewHolder(Context context, View view, ViewParent parent) {
        super(context, view, parent);
        // The section is built once here; later binds only replace row items found by key.
        detailsLayout = view.findViewById(NavigationIds.DETAILS_LAYOUT);
        KeyValueSection adapter = buildDetailsAdapter();
        detailsLayout.setAdapter(new KeyValueListAdapter(adapter));
    }

    @Override
    public void bindData(Object data) {
        bindPosition((PositionAccountData) data);
    }

    public final KeyValueSection buildDetailsAdapter() {
        // Maps each key to the layout used to draw its row. Only CURRENT_PRICE uses the price row,
        // matching the styled value written for it in bindPosition.
        Map<PositionDetailsKey, Integer> mapping = new EnumMap<>(PositionDetailsKey.class);
        mapping.put(PositionDetailsKey.QUANTITY, LayoutIds.KEY_VALUE_ROW);
        mapping.put(PositionDetailsKey.CURRENT_PRICE, LayoutIds.KEY_VALUE_PRICE_ROW);
        mapping.put(PositionDetailsKey.LAST_MODIFIED, LayoutIds.KEY_VALUE_ROW);
        mapping.put(PositionDetailsKey.USED_MARGIN, LayoutIds.KEY_VALUE_ROW);
        mapping.put(PositionDetailsKey.POSITION_CODE, LayoutIds.KEY_VALUE_ROW);
        mapping = Collections.unmodifiableMap(mapping);
        DetailKey basic = DetailKey.DEFAULT;
        // Top section without dividers holds a pair row for quantity and current price and a
        // single row for last modified. A nested section with DividerMode.INCLUDE_EXCLUDE then
        // holds a pair row for used margin and position code.
        return
            KeyValueSections.section(basic, DividerMode.NONE,
                 KeyValueRows.pair(basic, PositionDetailsKey.QUANTITY, PositionDetailsKey.CURRENT_PRICE,
                         mapping, DividerMode.NONE
                 ),
                KeyValueRows.single(basic, PositionDetailsKey.LAST_MODIFIED, mapping),
                KeyValueSections.section(basic, DividerMode.INCLUDE_EXCLUDE,
                        KeyValueRows.pair(basic, PositionDetailsKey.USED_MARGIN, PositionDetailsKey.POSITION_CODE,
                                mapping, DividerMode.NONE
                        )
                )
            )
        ;
    }

    @Override
    public PositionAccountData toResponse(Object data) {
        // These two checks match the casts made later in bindData and bindPosition.
        if (!(data instanceof PositionAccountData)) return null;
        PositionAccountData positionAccountData = (PositionAccountData) data;
        if (!(positionAccountData.getPosition() instanceof PositionTO)) return null;
        return positionAccountData;
    }

    public void bindPosition(PositionAccountData positionAccountData) {
        // Missing data posts a CloseFragmentEvent with false and leaves the rows as they were.
        if (positionAccountData == null || positionAccountData.getPosition() == null || positionAccountData.getAccount() == null) {
            getEventBus().post(this, new CloseFragmentEvent(this, false));
            return;
        }

        PositionTO position = (PositionTO) positionAccountData.getPosition();
        AccountTO account = (AccountTO) positionAccountData.getAccount();

        // The price is formatted with the instrument's precision, using the DEFAULT loading key.
        putStyledValue(detailsLayout, PositionDetailsKey.CURRENT_PRICE,
                getResources().getString(StringRes.CURRENT_PRICE).toUpperCase(),
                PriceFormatter.format(position.getCurrentPrice(), position.getInstrument().getPrecision(), MigrationKey.MigrationKeyFactory.Loading.DEFAULT));
        putTextValue(detailsLayout, PositionDetailsKey.LAST_MODIFIED,
                getResources().getString(StringRes.LAST_MODIFIED).toUpperCase(), DateFormatter.format(getContext(), position.getLastModified(), "dd/MM/yy HH:mm"));
        // Currency-stake accounts show the account currency code in both the title and the
        // formatted quantity; every other stake type shows the plain quantity under the plain
        // title.
        if (account.getStakeType() == StakeTypeEnum.CURRENCY)
            putTextValue(detailsLayout, PositionDetailsKey.QUANTITY,
                    getResources().getString(StringRes.QUANTITY_WITH_CURRENCY, account.getCurrency().getCode()),
                    QuantityFormatter.format(position.getQuantity(), ((AccountTO) positionAccountData.getAccount()).getCurrency().getCode(), position.getInstrument()));
        else
            putTextValue(detailsLayout, PositionDetailsKey.QUANTITY,
                    getResources().getString(StringRes.QUANTITY),
                    QuantityFormatter.formatPlain(position.getQuantity()));
        putTextValue(detailsLayout, PositionDetailsKey.USED_MARGIN,
                getResources().getString(StringRes.USED_MARGIN).toUpperCase(),
                formatUsedMargin(position, account));
        // When the code equals the instrument symbol, the SAME_POSITION string is shown instead.
        // For example, symbol ABC with code ABC shows that string, while code ABC-2 is shown as
        // is.
        putTextValue(detailsLayout, PositionDetailsKey.POSITION_CODE,
                getResources().getString(StringRes.POSITION_CODE).toUpperCase(),
                position.getInstrument().getSymbol().equals(position.getCode()) ? getString(StringRes.SAME_POSITION) : position.getCode());
    }

    public final String formatUsedMargin(PositionTO position, AccountTO account) {
        // The Decimal margin is turned into a double, formatted for the default locale and
        // followed by a space and the account currency code.
        return DecimalFormatting.format(Decimal.toDouble(position.getUsedMargin()), Locale.getDefault()) + " " +
                account.getCurrency().getCode();
    }

    public final void putTextValue(KeyValueLayout layout, DetailKey key, String prefix, CharSequence text) {
        applyValue(layout, key, new KeyValueItem.Builder().
                with(ItemField.TITLE, prefix).
                with(ItemField.VALUE, text).
                build()
            );
    }

    public final void applyValue(KeyValueLayout layout, DetailKey key, KeyValueItem item) {
        // Each call replaces the whole item of the row for that key, title included.
        layout.getAdapter().findRow(key).setItem(item);
    }

    /**
     * Same as putTextValue, but the value is stored under STYLED_VALUE instead of VALUE.
     */
    public final void putStyledValue(KeyValueLayout layout, DetailKey key, String prefix, MigrationKey styledText) {
        applyValue(layout, key, new KeyValueItem.Builder().
                with(ItemField.TITLE, prefix).
                with(ItemField.STYLED_VALUE, styledText).
                build()
        );
    }

    /**
     * Keys of the detail rows. Their on-screen order comes from buildDetailsAdapter, not from the
     * order of the constants.
     */
    public enum PositionDetailsKey implements DetailKey {
        CURRENT_PRICE,
        LAST_MODIFIED,
        USED_MARGIN,
        POSITION_CODE,
        QUANTITY,
        BOTTOM_HEADER
        ;

    }

}
