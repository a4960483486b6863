/*
 * Codes five order group types by their alphabetical position. The static block fills values and
 * valuesByName with IF_THEN, IF_THEN_OCO, OCO, SINGLE and UNDEFINED in that order, and fromCode
 * reads a code back as a list index.
 */
package com.fenvetro.mobile.dxplatform.api.order.ordergroups;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class OrderGroupTypeEnum extends BaseEnum<OrderGroupTypeEnum> {

  public static final List<OrderGroupTypeEnum> values = new ArrayList<OrderGroupTypeEnum>();
  public static final Map<String, OrderGroupTypeEnum> valuesByName = new HashMap<String, OrderGroupTypeEnum>();

  /**
   * Codes are IF_THEN 0, IF_THEN_OCO 1, OCO 2, SINGLE 3 and UNDEFINED 4. The declaration order
   * here does not matter; the registration order does.
   */
  public static final OrderGroupTypeEnum UNDEFINED = new OrderGroupTypeEnum("UNDEFINED", 4);
  public static final OrderGroupTypeEnum SINGLE = new OrderGroupTypeEnum("SINGLE", 3);
  public static final OrderGroupTypeEnum IF_THEN = new OrderGroupTypeEnum("IF_THEN", 0);
  public static final OrderGroupTypeEnum OCO = new OrderGroupTypeEnum("OCO", 2);
  public static final OrderGroupTypeEnum IF_THEN_OCO = new OrderGroupTypeEnum("IF_THEN_OCO", 1);

  /**
   * DEFAULT is UNDEFINED, code 4.
   */
  public static final OrderGroupTypeEnum DEFAULT = UNDEFINED;

  static {
    valuesByName.put("IF_THEN", IF_THEN);
    values.add(IF_THEN);
    valuesByName.put("IF_THEN_OCO", IF_THEN_OCO);
    values.add(IF_THEN_OCO);
    valuesByName.put("OCO", OCO);
    values.add(OCO);
    valuesByName.put("SINGLE", SINGLE);
    values.add(SINGLE);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public OrderGroupTypeEnum(String name, int code) {
    super(name, code);
  }

  public OrderGroupTypeEnum() {
  }

  public static OrderGroupTypeEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    // Codes below 0 or above 4 land here and get a fresh "<Unknown>" instance that keeps the raw
    // code.
    return new OrderGroupTypeEnum("<Unknown>", code);
  }

  @Override
  public OrderGroupTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
