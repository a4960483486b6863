/*
 * Wire enumeration of the actions ACTIVATE, DEACTIVATE, REMOVE and UNDEFINED with codes 0 to 3,
 * looked up by name or by code. The constants are declared out of code order, and the static block
 * registers them in code order so that decoding by index works; DEFAULT is UNDEFINED.
 */
package com.fenvetro.mobile.dxplatform.api.alert.actions;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class AlertActionEnum extends BaseEnum<AlertActionEnum> {

  public static final List<AlertActionEnum> values = new ArrayList<AlertActionEnum>();
  public static final Map<String, AlertActionEnum> valuesByName = new HashMap<String, AlertActionEnum>();

  public static final AlertActionEnum UNDEFINED = new AlertActionEnum("UNDEFINED", 3);
  public static final AlertActionEnum DEACTIVATE = new AlertActionEnum("DEACTIVATE", 1);
  public static final AlertActionEnum ACTIVATE = new AlertActionEnum("ACTIVATE", 0);
  public static final AlertActionEnum REMOVE = new AlertActionEnum("REMOVE", 2);

  public static final AlertActionEnum DEFAULT = UNDEFINED;

  static {
    // UNDEFINED is declared first but added last, matching its code 3.
    valuesByName.put("ACTIVATE", ACTIVATE);
    values.add(ACTIVATE);
    valuesByName.put("DEACTIVATE", DEACTIVATE);
    values.add(DEACTIVATE);
    valuesByName.put("REMOVE", REMOVE);
    values.add(REMOVE);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public AlertActionEnum(String name, int code) {
    super(name, code);
  }

  public AlertActionEnum() {
  }

  /**
   * fromCode(2) returns REMOVE; fromCode(4) returns a new "<Unknown>" instance with code 4, a
   * different object on each call.
   */
  public static AlertActionEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new AlertActionEnum("<Unknown>", code);
  }

  @Override
  public AlertActionEnum forCode(int code) {
    return fromCode(code);
  }

}
