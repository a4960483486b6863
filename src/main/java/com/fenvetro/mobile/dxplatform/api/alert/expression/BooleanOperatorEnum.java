/*
 * Registers the two boolean operator constants, AND and OR, and maps codes back to them.
 * fromCode(0) returns AND and fromCode(1) returns OR because AND is added to values first.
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
public final class BooleanOperatorEnum extends BaseEnum<BooleanOperatorEnum> {

  public static final List<BooleanOperatorEnum> values = new ArrayList<BooleanOperatorEnum>();
  public static final Map<String, BooleanOperatorEnum> valuesByName = new HashMap<String, BooleanOperatorEnum>();

  public static final BooleanOperatorEnum OR = new BooleanOperatorEnum("OR", 1);
  public static final BooleanOperatorEnum AND = new BooleanOperatorEnum("AND", 0);

  /**
   * OR serves as the default; it is the same object, with code 1.
   */
  public static final BooleanOperatorEnum DEFAULT = OR;

  static {
    valuesByName.put("AND", AND);
    values.add(AND);
    valuesByName.put("OR", OR);
    values.add(OR);
  }

  public BooleanOperatorEnum(String name, int code) {
    super(name, code);
  }

  public BooleanOperatorEnum() {
  }

  public static BooleanOperatorEnum fromCode(int code) {
    // Only 0 and 1 are valid here. Any other code, such as 2, builds a fresh "<Unknown>" object on
    // each call, so two such results are never == to each other.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new BooleanOperatorEnum("<Unknown>", code);
  }

  @Override
  public BooleanOperatorEnum forCode(int code) {
    return fromCode(code);
  }

}
