/*
 * Holds the buy and sell operations plus UNDEFINED, coded 0, 1 and 2 in registration order;
 * fromCode maps a code back to the constant at that position.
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
public final class OrderOperationEnum extends BaseEnum<OrderOperationEnum> {

  public static final List<OrderOperationEnum> values = new ArrayList<OrderOperationEnum>();
  public static final Map<String, OrderOperationEnum> valuesByName = new HashMap<String, OrderOperationEnum>();

  public static final OrderOperationEnum BUY = new OrderOperationEnum("BUY", 0);
  public static final OrderOperationEnum SELL = new OrderOperationEnum("SELL", 1);
  public static final OrderOperationEnum UNDEFINED = new OrderOperationEnum("UNDEFINED", 2);

  /**
   * DEFAULT here is BUY, code 0, rather than UNDEFINED.
   */
  public static final OrderOperationEnum DEFAULT = BUY;

  static {
    valuesByName.put("BUY", BUY);
    values.add(BUY);
    valuesByName.put("SELL", SELL);
    values.add(SELL);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public OrderOperationEnum(String name, int code) {
    super(name, code);
  }

  public OrderOperationEnum() {
  }

  public static OrderOperationEnum fromCode(int code) {
    // fromCode(1) returns SELL. fromCode(3) skips this branch and yields a new "<Unknown>"
    // instance with code 3 that is stored in neither values nor valuesByName.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new OrderOperationEnum("<Unknown>", code);
  }

  @Override
  public OrderOperationEnum forCode(int code) {
    return fromCode(code);
  }

}
