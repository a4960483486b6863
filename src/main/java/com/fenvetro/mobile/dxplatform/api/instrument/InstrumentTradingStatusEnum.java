/*
 * Maps the four trading states to integer codes and back: each constant is built with a name and a
 * code, the static block registers all four by name in values and valuesByName, and fromCode turns
 * a code into the constant at that list position.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class InstrumentTradingStatusEnum extends BaseEnum<InstrumentTradingStatusEnum> {

  public static final List<InstrumentTradingStatusEnum> values = new ArrayList<InstrumentTradingStatusEnum>();
  public static final Map<String, InstrumentTradingStatusEnum> valuesByName = new HashMap<String, InstrumentTradingStatusEnum>();

  /**
   * Codes here run CLOSED 0, HALTED 1, OPEN 2, UNDEFINED 3, matching the registration order below.
   */
  public static final InstrumentTradingStatusEnum UNDEFINED = new InstrumentTradingStatusEnum("UNDEFINED", 3);
  public static final InstrumentTradingStatusEnum OPEN = new InstrumentTradingStatusEnum("OPEN", 2);
  public static final InstrumentTradingStatusEnum CLOSED = new InstrumentTradingStatusEnum("CLOSED", 0);
  public static final InstrumentTradingStatusEnum HALTED = new InstrumentTradingStatusEnum("HALTED", 1);

  /**
   * DEFAULT is the same object as UNDEFINED, so it carries code 3.
   */
  public static final InstrumentTradingStatusEnum DEFAULT = UNDEFINED;

  static {
    valuesByName.put("CLOSED", CLOSED);
    values.add(CLOSED);
    valuesByName.put("HALTED", HALTED);
    values.add(HALTED);
    valuesByName.put("OPEN", OPEN);
    values.add(OPEN);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public InstrumentTradingStatusEnum(String name, int code) {
    super(name, code);
  }

  public InstrumentTradingStatusEnum() {
  }

  public static InstrumentTradingStatusEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    // Any code outside 0 to 3, such as -1 or 4, yields a new "<Unknown>" instance that keeps the
    // raw code and is absent from values and valuesByName.
    return new InstrumentTradingStatusEnum("<Unknown>", code);
  }

  @Override
  public InstrumentTradingStatusEnum forCode(int code) {
    return fromCode(code);
  }

}
