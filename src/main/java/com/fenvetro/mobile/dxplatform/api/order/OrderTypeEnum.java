/*
 * Maps eight order types to integer codes. The static block appends them to values in name order,
 * with CANCEL first and UNDEFINED last, and fills valuesByName alongside. fromCode resolves a code
 * by list index, and forCode delegates to it.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class OrderTypeEnum extends BaseEnum<OrderTypeEnum> {

  public static final List<OrderTypeEnum> values = new ArrayList<OrderTypeEnum>();
  public static final Map<String, OrderTypeEnum> valuesByName = new HashMap<String, OrderTypeEnum>();

  /**
   * Codes match alphabetical slots: CANCEL 0, LIMIT 1, MARKET 2, STOP 3, STOP_LIMIT 4, TRAIL_STOP
   * 5, TRAIL_STOP_LIMIT 6, UNDEFINED 7.
   */
  public static final OrderTypeEnum UNDEFINED = new OrderTypeEnum("UNDEFINED", 7);
  public static final OrderTypeEnum CANCEL = new OrderTypeEnum("CANCEL", 0);
  public static final OrderTypeEnum MARKET = new OrderTypeEnum("MARKET", 2);
  public static final OrderTypeEnum LIMIT = new OrderTypeEnum("LIMIT", 1);
  public static final OrderTypeEnum STOP = new OrderTypeEnum("STOP", 3);
  public static final OrderTypeEnum STOP_LIMIT = new OrderTypeEnum("STOP_LIMIT", 4);
  public static final OrderTypeEnum TRAIL_STOP = new OrderTypeEnum("TRAIL_STOP", 5);
  public static final OrderTypeEnum TRAIL_STOP_LIMIT = new OrderTypeEnum("TRAIL_STOP_LIMIT", 6);

  /**
   * DEFAULT is UNDEFINED, with code 7.
   */
  public static final OrderTypeEnum DEFAULT = UNDEFINED;

  static {
    // Registration must come after every constant declaration, because static initializers run top
    // to bottom and a constant read earlier would still be null.
    valuesByName.put("CANCEL", CANCEL);
    values.add(CANCEL);
    valuesByName.put("LIMIT", LIMIT);
    values.add(LIMIT);
    valuesByName.put("MARKET", MARKET);
    values.add(MARKET);
    valuesByName.put("STOP", STOP);
    values.add(STOP);
    valuesByName.put("STOP_LIMIT", STOP_LIMIT);
    values.add(STOP_LIMIT);
    valuesByName.put("TRAIL_STOP", TRAIL_STOP);
    values.add(TRAIL_STOP);
    valuesByName.put("TRAIL_STOP_LIMIT", TRAIL_STOP_LIMIT);
    values.add(TRAIL_STOP_LIMIT);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public OrderTypeEnum(String name, int code) {
    super(name, code);
  }

  public OrderTypeEnum() {
  }

  public static OrderTypeEnum fromCode(int code) {
    // fromCode(4) returns STOP_LIMIT. fromCode(8) returns a new "<Unknown>" instance holding 8
    // that is absent from both lookup collections.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new OrderTypeEnum("<Unknown>", code);
  }

  @Override
  public OrderTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
