/*
 * Enumerates the keys of a quote details key–value model, grouped into a top section, stop-loss
 * and take-profit sections, and a bottom section with quantity.
 */
package com.fenvetro.dxmarket.client.presentation.order.details;

import q.ModelKey;

public enum QuoteDetailsKeyValueModelHelper$QuoteDetailsKey implements ModelKey {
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
   * Builds a new array on each call, holding all 17 constants in declaration order, so callers may
   * change the array freely.
   */
  public static QuoteDetailsKeyValueModelHelper$QuoteDetailsKey[] allKeys() {
    return new QuoteDetailsKeyValueModelHelper$QuoteDetailsKey[] {CURRENT_PRICE, TOP_RIGHT, LAST_MODIFIED, SIZE, TYPE,
        STOP_LOSS_ROW, STOP_LOSS_HEADER, STOP_LOSS_LEFT, STOP_LOSS_RIGHT,
        TAKE_PROFIT_ROW, TAKE_PROFIT_HEADER, TAKE_PROFIT_LEFT, TAKE_PROFIT_RIGHT,
        BOTTOM_HEADER, BOTTOM_LEFT, BOTTOM_RIGHT, QUANTITY};
  }
}
