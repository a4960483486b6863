/*
 * Maps ten order expiration kinds to integer codes. Field initializers build each constant with
 * its code, and the static block then fills valuesByName and values in name order. fromCode, also
 * reached through the instance method forCode, returns the list entry at the given index.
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
public final class OrderExpirationEnum extends BaseEnum<OrderExpirationEnum> {

  public static final List<OrderExpirationEnum> values = new ArrayList<OrderExpirationEnum>();
  public static final Map<String, OrderExpirationEnum> valuesByName = new HashMap<String, OrderExpirationEnum>();

  /**
   * Codes follow alphabetical rank: CONDITIONAL 0, DAY 1, FAK 2, FOK 3, GTC 4, GTD 5, IOC 6,
   * KEEP_REMAINDER 7, SESSION 8, UNDEFINED 9.
   */
  public static final OrderExpirationEnum UNDEFINED = new OrderExpirationEnum("UNDEFINED", 9);
  public static final OrderExpirationEnum DAY = new OrderExpirationEnum("DAY", 1);
  public static final OrderExpirationEnum GTC = new OrderExpirationEnum("GTC", 4);
  public static final OrderExpirationEnum IOC = new OrderExpirationEnum("IOC", 6);
  public static final OrderExpirationEnum FOK = new OrderExpirationEnum("FOK", 3);
  public static final OrderExpirationEnum GTD = new OrderExpirationEnum("GTD", 5);
  public static final OrderExpirationEnum SESSION = new OrderExpirationEnum("SESSION", 8);
  public static final OrderExpirationEnum FAK = new OrderExpirationEnum("FAK", 2);
  public static final OrderExpirationEnum KEEP_REMAINDER = new OrderExpirationEnum("KEEP_REMAINDER", 7);
  public static final OrderExpirationEnum CONDITIONAL = new OrderExpirationEnum("CONDITIONAL", 0);

  /**
   * DEFAULT aliases UNDEFINED, the last slot, with code 9.
   */
  public static final OrderExpirationEnum DEFAULT = UNDEFINED;

  static {
    // Each put and add pair keeps the map and the list holding the same objects. The add order,
    // not the constructor argument, decides what fromCode returns.
    valuesByName.put("CONDITIONAL", CONDITIONAL);
    values.add(CONDITIONAL);
    valuesByName.put("DAY", DAY);
    values.add(DAY);
    valuesByName.put("FAK", FAK);
    values.add(FAK);
    valuesByName.put("FOK", FOK);
    values.add(FOK);
    valuesByName.put("GTC", GTC);
    values.add(GTC);
    valuesByName.put("GTD", GTD);
    values.add(GTD);
    valuesByName.put("IOC", IOC);
    values.add(IOC);
    valuesByName.put("KEEP_REMAINDER", KEEP_REMAINDER);
    values.add(KEEP_REMAINDER);
    valuesByName.put("SESSION", SESSION);
    values.add(SESSION);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public OrderExpirationEnum(String name, int code) {
    super(name, code);
  }

  public OrderExpirationEnum() {
  }

  public static OrderExpirationEnum fromCode(int code) {
    // Both bounds are checked so that a negative code, or one of 10 or more, never reaches
    // List.get, which would throw IndexOutOfBoundsException.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new OrderExpirationEnum("<Unknown>", code);
  }

  @Override
  public OrderExpirationEnum forCode(int code) {
    return fromCode(code);
  }

}
