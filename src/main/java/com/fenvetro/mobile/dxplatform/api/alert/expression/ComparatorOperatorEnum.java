/*
 * Registers the six comparison operators used by alert expressions and translates wire codes to
 * them. Constants are built with explicit codes, then the static block appends them to values in
 * EQUAL-to-NOT_EQUAL order so that each code equals its list index. fromCode and forCode rely on
 * that match.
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
public final class ComparatorOperatorEnum extends BaseEnum<ComparatorOperatorEnum> {

  public static final List<ComparatorOperatorEnum> values = new ArrayList<ComparatorOperatorEnum>();
  public static final Map<String, ComparatorOperatorEnum> valuesByName = new HashMap<String, ComparatorOperatorEnum>();

  public static final ComparatorOperatorEnum GREATER = new ComparatorOperatorEnum("GREATER", 1);
  public static final ComparatorOperatorEnum LESS = new ComparatorOperatorEnum("LESS", 3);
  public static final ComparatorOperatorEnum EQUAL = new ComparatorOperatorEnum("EQUAL", 0);
  public static final ComparatorOperatorEnum NOT_EQUAL = new ComparatorOperatorEnum("NOT_EQUAL", 5);
  public static final ComparatorOperatorEnum GREATER_OR_EQUAL = new ComparatorOperatorEnum("GREATER_OR_EQUAL", 2);
  public static final ComparatorOperatorEnum LESS_OR_EQUAL = new ComparatorOperatorEnum("LESS_OR_EQUAL", 4);

  /**
   * GREATER (code 1) is the default; no extra entry is added to values or valuesByName for it.
   */
  public static final ComparatorOperatorEnum DEFAULT = GREATER;

  static {
    // Registration order fixes the decoding. Adding a constant before LESS without renumbering
    // would shift LESS to index 4, so fromCode(3) would no longer return it.
    valuesByName.put("EQUAL", EQUAL);
    values.add(EQUAL);
    valuesByName.put("GREATER", GREATER);
    values.add(GREATER);
    valuesByName.put("GREATER_OR_EQUAL", GREATER_OR_EQUAL);
    values.add(GREATER_OR_EQUAL);
    valuesByName.put("LESS", LESS);
    values.add(LESS);
    valuesByName.put("LESS_OR_EQUAL", LESS_OR_EQUAL);
    values.add(LESS_OR_EQUAL);
    valuesByName.put("NOT_EQUAL", NOT_EQUAL);
    values.add(NOT_EQUAL);
  }

  public ComparatorOperatorEnum(String name, int code) {
    super(name, code);
  }

  public ComparatorOperatorEnum() {
  }

  public static ComparatorOperatorEnum fromCode(int code) {
    // Codes 0 to 5 hit the list; 6 or higher, or any negative code, falls to the unknown case.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new ComparatorOperatorEnum("<Unknown>", code);
  }

  @Override
  public ComparatorOperatorEnum forCode(int code) {
    return fromCode(code);
  }

}
