/*
 * Codes four position sides from 0 to 3 by name order: LONG, SHORT, SQUARE, UNDEFINED. The static
 * block builds values and valuesByName, and fromCode maps a code to its list entry.
 */
package com.fenvetro.mobile.dxplatform.api.position.history;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class PositionSideEnum extends BaseEnum<PositionSideEnum> {

  public static final List<PositionSideEnum> values = new ArrayList<PositionSideEnum>();
  public static final Map<String, PositionSideEnum> valuesByName = new HashMap<String, PositionSideEnum>();

  public static final PositionSideEnum UNDEFINED = new PositionSideEnum("UNDEFINED", 3);
  public static final PositionSideEnum LONG = new PositionSideEnum("LONG", 0);
  public static final PositionSideEnum SHORT = new PositionSideEnum("SHORT", 1);
  public static final PositionSideEnum SQUARE = new PositionSideEnum("SQUARE", 2);

  /**
   * DEFAULT points to UNDEFINED, code 3.
   */
  public static final PositionSideEnum DEFAULT = UNDEFINED;

  static {
    // This block runs after the four constants exist, because static initializers execute in
    // source order; placed above them, it would register nulls.
    valuesByName.put("LONG", LONG);
    values.add(LONG);
    valuesByName.put("SHORT", SHORT);
    values.add(SHORT);
    valuesByName.put("SQUARE", SQUARE);
    values.add(SQUARE);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public PositionSideEnum(String name, int code) {
    super(name, code);
  }

  public PositionSideEnum() {
  }

  public static PositionSideEnum fromCode(int code) {
    // fromCode(2) returns SQUARE, and fromCode(4) returns a fresh "<Unknown>" instance with code
    // 4.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new PositionSideEnum("<Unknown>", code);
  }

  @Override
  public PositionSideEnum forCode(int code) {
    return fromCode(code);
  }

}
