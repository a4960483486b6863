/*
 * Encodes ten order states as integers. After the constants are constructed, the static block
 * registers them alphabetically in values and valuesByName, so a state's code is the index
 * fromCode reads back. forCode lets a BaseEnum instance resolve a code the same way.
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
public final class OrderStatusEnum extends BaseEnum<OrderStatusEnum> {

  public static final List<OrderStatusEnum> values = new ArrayList<OrderStatusEnum>();
  public static final Map<String, OrderStatusEnum> valuesByName = new HashMap<String, OrderStatusEnum>();

  /**
   * Declaration order differs from code order. The codes run CANCELED 0, CANCELING 1, EXECUTING 2,
   * EXPIRED 3, FILLED 4, PENDING 5, REJECTED 6, SENDING 7, UNDEFINED 8, WORKING 9.
   */
  public static final OrderStatusEnum UNDEFINED = new OrderStatusEnum("UNDEFINED", 8);
  public static final OrderStatusEnum SENDING = new OrderStatusEnum("SENDING", 7);
  public static final OrderStatusEnum PENDING = new OrderStatusEnum("PENDING", 5);
  public static final OrderStatusEnum WORKING = new OrderStatusEnum("WORKING", 9);
  public static final OrderStatusEnum CANCELING = new OrderStatusEnum("CANCELING", 1);
  public static final OrderStatusEnum CANCELED = new OrderStatusEnum("CANCELED", 0);
  public static final OrderStatusEnum FILLED = new OrderStatusEnum("FILLED", 4);
  public static final OrderStatusEnum REJECTED = new OrderStatusEnum("REJECTED", 6);
  public static final OrderStatusEnum EXPIRED = new OrderStatusEnum("EXPIRED", 3);
  public static final OrderStatusEnum EXECUTING = new OrderStatusEnum("EXECUTING", 2);

  /**
   * DEFAULT is UNDEFINED, code 8, which is not the highest code because WORKING sorts after it.
   */
  public static final OrderStatusEnum DEFAULT = UNDEFINED;

  static {
    // The valuesByName keys match the constructor names exactly; a HashMap lookup is
    // case-sensitive and returns null for a name that is not listed.
    valuesByName.put("CANCELED", CANCELED);
    values.add(CANCELED);
    valuesByName.put("CANCELING", CANCELING);
    values.add(CANCELING);
    valuesByName.put("EXECUTING", EXECUTING);
    values.add(EXECUTING);
    valuesByName.put("EXPIRED", EXPIRED);
    values.add(EXPIRED);
    valuesByName.put("FILLED", FILLED);
    values.add(FILLED);
    valuesByName.put("PENDING", PENDING);
    values.add(PENDING);
    valuesByName.put("REJECTED", REJECTED);
    values.add(REJECTED);
    valuesByName.put("SENDING", SENDING);
    values.add(SENDING);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
    valuesByName.put("WORKING", WORKING);
    values.add(WORKING);
  }

  public OrderStatusEnum(String name, int code) {
    super(name, code);
  }

  public OrderStatusEnum() {
  }

  public static OrderStatusEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    // Codes of 10 and above, or below 0, get a fresh "<Unknown>" object on each call, so two such
    // results are never the same reference.
    return new OrderStatusEnum("<Unknown>", code);
  }

  @Override
  public OrderStatusEnum forCode(int code) {
    return fromCode(code);
  }

}
