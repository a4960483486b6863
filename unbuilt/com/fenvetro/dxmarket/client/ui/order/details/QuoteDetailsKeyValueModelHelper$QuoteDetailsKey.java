/*
 * Keys of a key-value model for quote details. They start with plain fields, then come stop-loss
 * and take-profit groups with row, header, left and right keys, a bottom group with header, left
 * and right, and finally quantity.
 */
package com.fenvetro.dxmarket.client.ui.order.details;

import app.core.KeyValueModelKey;

public enum QuoteDetailsKeyValueModelHelper$QuoteDetailsKey implements KeyValueModelKey {
        CURRENT_PRICE,
        TOP_RIGHT,
        LAST_MODIFIED,
        SIZE,
        TYPE,

        STOP_LOSS_ROW,
        STOP_LOSS_HEADER,
        STOP_LOSS_LEFT,
        STOP_LOSS_RIGHT,

        TAKE_PROFIT_ROW,
        TAKE_PROFIT_HEADER,
        TAKE_PROFIT_LEFT,
        TAKE_PROFIT_RIGHT,

        BOTTOM_HEADER,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,

        QUANTITY;

        /**
         * Returns a new array of all 17 constants in declaration order on each call, so a caller's
         * changes do not affect other callers.
         */
        public static QuoteDetailsKeyValueModelHelper$QuoteDetailsKey[] allKeys () {
            return new QuoteDetailsKeyValueModelHelper$QuoteDetailsKey[]{
                    CURRENT_PRICE, TOP_RIGHT, LAST_MODIFIED, SIZE, TYPE,
                    STOP_LOSS_ROW, STOP_LOSS_HEADER, STOP_LOSS_LEFT, STOP_LOSS_RIGHT,
                    TAKE_PROFIT_ROW, TAKE_PROFIT_HEADER, TAKE_PROFIT_LEFT, TAKE_PROFIT_RIGHT,
                    BOTTOM_HEADER, BOTTOM_LEFT, BOTTOM_RIGHT,
                    QUANTITY
            };
        }
    }
