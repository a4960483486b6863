/*
 * Enumerates thirteen order entry types and decodes wire codes to them. Registration order, not
 * the alphabet, fixes the codes here. The first ten names are added alphabetically from CLOSE (0)
 * to UNDEFINED (9), then CASH_LIMIT, CASH_MARKET and CASH_STOP are appended at 10, 11 and 12.
 * Keeping that append order is what lets each constant's code equal its index.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class OrderEntryTypeEnum extends BaseEnum<OrderEntryTypeEnum> {

  public static final List<OrderEntryTypeEnum> values = new ArrayList<OrderEntryTypeEnum>();
  public static final Map<String, OrderEntryTypeEnum> valuesByName = new HashMap<String, OrderEntryTypeEnum>();

  /**
   * UNDEFINED keeps code 9, even though the CASH names sort before it, because it is registered
   * before them.
   */
  public static final OrderEntryTypeEnum UNDEFINED = new OrderEntryTypeEnum("UNDEFINED", 9);
  public static final OrderEntryTypeEnum LIMIT = new OrderEntryTypeEnum("LIMIT", 1);
  public static final OrderEntryTypeEnum CLOSE = new OrderEntryTypeEnum("CLOSE", 0);
  public static final OrderEntryTypeEnum OCO = new OrderEntryTypeEnum("OCO", 5);
  public static final OrderEntryTypeEnum TRAIL_STOP = new OrderEntryTypeEnum("TRAIL_STOP", 8);
  public static final OrderEntryTypeEnum MARKET = new OrderEntryTypeEnum("MARKET", 3);
  public static final OrderEntryTypeEnum MARKET_STRICT = new OrderEntryTypeEnum("MARKET_STRICT", 4);
  public static final OrderEntryTypeEnum STOP_STRICT = new OrderEntryTypeEnum("STOP_STRICT", 7);
  public static final OrderEntryTypeEnum STOP = new OrderEntryTypeEnum("STOP", 6);
  public static final OrderEntryTypeEnum LIMIT_STRICT = new OrderEntryTypeEnum("LIMIT_STRICT", 2);
  /**
   * CASH_MARKET is 11 because it is the second of the three CASH entries appended after UNDEFINED.
   */
  public static final OrderEntryTypeEnum CASH_MARKET = new OrderEntryTypeEnum("CASH_MARKET", 11);
  public static final OrderEntryTypeEnum CASH_STOP = new OrderEntryTypeEnum("CASH_STOP", 12);
  public static final OrderEntryTypeEnum CASH_LIMIT = new OrderEntryTypeEnum("CASH_LIMIT", 10);

  /**
   * This enum's fallback alias is named EMPTY, not DEFAULT, and points at UNDEFINED (code 9).
   */
  public static final OrderEntryTypeEnum EMPTY = UNDEFINED;

  static {
    valuesByName.put("CLOSE", CLOSE);
    values.add(CLOSE);
    valuesByName.put("LIMIT", LIMIT);
    values.add(LIMIT);
    valuesByName.put("LIMIT_STRICT", LIMIT_STRICT);
    values.add(LIMIT_STRICT);
    valuesByName.put("MARKET", MARKET);
    values.add(MARKET);
    valuesByName.put("MARKET_STRICT", MARKET_STRICT);
    values.add(MARKET_STRICT);
    valuesByName.put("OCO", OCO);
    values.add(OCO);
    valuesByName.put("STOP", STOP);
    values.add(STOP);
    valuesByName.put("STOP_STRICT", STOP_STRICT);
    values.add(STOP_STRICT);
    valuesByName.put("TRAIL_STOP", TRAIL_STOP);
    values.add(TRAIL_STOP);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
    // Appended after UNDEFINED. Inserting these alphabetically near the top would shift CLOSE and
    // every later constant away from its code.
    valuesByName.put("CASH_LIMIT", CASH_LIMIT);
    values.add(CASH_LIMIT);
    valuesByName.put("CASH_MARKET", CASH_MARKET);
    values.add(CASH_MARKET);
    valuesByName.put("CASH_STOP", CASH_STOP);
    values.add(CASH_STOP);
  }

  public OrderEntryTypeEnum(String name, int code) {
    super(name, code);
  }

  public OrderEntryTypeEnum() {
  }

  public static OrderEntryTypeEnum fromCode(int code) {
    // Valid codes run from 0 to 12. fromCode(10) returns CASH_LIMIT, and fromCode(13) returns a
    // new "<Unknown>" instance.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new OrderEntryTypeEnum("<Unknown>", code);
  }

  @Override
  public OrderEntryTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
