/*
 * Defines the four arithmetic operators an alert expression can carry as shared constants, and
 * decodes integer codes back to them. The static block adds each constant to values and
 * valuesByName after all constants exist, and fromCode then indexes values directly.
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
public final class ArithmeticOperatorEnum extends BaseEnum<ArithmeticOperatorEnum> {

  public static final List<ArithmeticOperatorEnum> values = new ArrayList<ArithmeticOperatorEnum>();
  public static final Map<String, ArithmeticOperatorEnum> valuesByName = new HashMap<String, ArithmeticOperatorEnum>();

  public static final ArithmeticOperatorEnum PLUS = new ArithmeticOperatorEnum("PLUS", 3);
  public static final ArithmeticOperatorEnum MINUS = new ArithmeticOperatorEnum("MINUS", 1);
  public static final ArithmeticOperatorEnum MULTIPLY = new ArithmeticOperatorEnum("MULTIPLY", 2);
  public static final ArithmeticOperatorEnum DIVIDE = new ArithmeticOperatorEnum("DIVIDE", 0);

  /**
   * Alias of PLUS rather than a separate instance, so DEFAULT == PLUS and its code is 3.
   */
  public static final ArithmeticOperatorEnum DEFAULT = PLUS;

  static {
    valuesByName.put("DIVIDE", DIVIDE);
    values.add(DIVIDE);
    valuesByName.put("MINUS", MINUS);
    values.add(MINUS);
    valuesByName.put("MULTIPLY", MULTIPLY);
    values.add(MULTIPLY);
    valuesByName.put("PLUS", PLUS);
    values.add(PLUS);
  }

  public ArithmeticOperatorEnum(String name, int code) {
    super(name, code);
  }

  public ArithmeticOperatorEnum() {
  }

  public static ArithmeticOperatorEnum fromCode(int code) {
    // Any code outside 0..3 falls through. For example, 4 or -1 yields a new "<Unknown>" instance
    // that is not registered.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new ArithmeticOperatorEnum("<Unknown>", code);
  }

  @Override
  public ArithmeticOperatorEnum forCode(int code) {
    return fromCode(code);
  }

}
