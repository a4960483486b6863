/*
 * Names the eight operand kinds an alert expression node can take, from ARITHMETIC to VALUE, and
 * decodes their wire codes. The static block registers the constants alphabetically, giving
 * ARITHMETIC index 0 and VALUE index 7, matching their codes. No DEFAULT alias is defined here.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class OperandTypeEnum extends BaseEnum<OperandTypeEnum> {

  public static final List<OperandTypeEnum> values = new ArrayList<OperandTypeEnum>();
  public static final Map<String, OperandTypeEnum> valuesByName = new HashMap<String, OperandTypeEnum>();

  public static final OperandTypeEnum COMPARISON = new OperandTypeEnum("COMPARISON", 2);
  public static final OperandTypeEnum MARKET = new OperandTypeEnum("MARKET", 4);
  public static final OperandTypeEnum INDICATOR = new OperandTypeEnum("INDICATOR", 3);
  public static final OperandTypeEnum ARITHMETIC = new OperandTypeEnum("ARITHMETIC", 0);
  public static final OperandTypeEnum NOT = new OperandTypeEnum("NOT", 5);
  public static final OperandTypeEnum BOOLEAN = new OperandTypeEnum("BOOLEAN", 1);
  /**
   * UNDEFINED is an ordinary registered constant at index 6, so fromCode(6) returns it rather than
   * an "<Unknown>" instance.
   */
  public static final OperandTypeEnum UNDEFINED = new OperandTypeEnum("UNDEFINED", 6);
  /**
   * VALUE sorts last, giving it code 7 and making values.size() 8.
   */
  public static final OperandTypeEnum VALUE = new OperandTypeEnum("VALUE", 7);


  static {
    valuesByName.put("ARITHMETIC", ARITHMETIC);
    values.add(ARITHMETIC);
    valuesByName.put("BOOLEAN", BOOLEAN);
    values.add(BOOLEAN);
    valuesByName.put("COMPARISON", COMPARISON);
    values.add(COMPARISON);
    valuesByName.put("INDICATOR", INDICATOR);
    values.add(INDICATOR);
    valuesByName.put("MARKET", MARKET);
    values.add(MARKET);
    valuesByName.put("NOT", NOT);
    values.add(NOT);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
    valuesByName.put("VALUE", VALUE);
    values.add(VALUE);
  }

  public OperandTypeEnum(String name, int code) {
    super(name, code);
  }

  public OperandTypeEnum() {
  }

  public static OperandTypeEnum fromCode(int code) {
    // Codes 0 to 7 resolve to shared constants. A code of 8 or above produces an unregistered
    // "<Unknown>" object, distinct from UNDEFINED.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new OperandTypeEnum("<Unknown>", code);
  }

  @Override
  public OperandTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
