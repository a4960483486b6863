/*
 * Registers three alert event types and maps codes to them. Alphabetical registration gives
 * REJECTED 0, TRIGGERED 1 and UNDEFINED 2, matching the constructor codes.
 */
package com.fenvetro.mobile.dxplatform.api.events.alert;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class AlertEventTypeEnum extends BaseEnum<AlertEventTypeEnum> {

  public static final List<AlertEventTypeEnum> values = new ArrayList<AlertEventTypeEnum>();
  public static final Map<String, AlertEventTypeEnum> valuesByName = new HashMap<String, AlertEventTypeEnum>();

  public static final AlertEventTypeEnum UNDEFINED = new AlertEventTypeEnum("UNDEFINED", 2);
  public static final AlertEventTypeEnum TRIGGERED = new AlertEventTypeEnum("TRIGGERED", 1);
  public static final AlertEventTypeEnum REJECTED = new AlertEventTypeEnum("REJECTED", 0);

  /**
   * The default is UNDEFINED, code 2, the last registered entry.
   */
  public static final AlertEventTypeEnum DEFAULT = UNDEFINED;

  static {
    valuesByName.put("REJECTED", REJECTED);
    values.add(REJECTED);
    valuesByName.put("TRIGGERED", TRIGGERED);
    values.add(TRIGGERED);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  /**
   * Builds an instance but never registers it; values and valuesByName are filled only by the
   * static block.
   */
  public AlertEventTypeEnum(String name, int code) {
    super(name, code);
  }

  public AlertEventTypeEnum() {
  }

  public static AlertEventTypeEnum fromCode(int code) {
    // Only 0 to 2 resolve. A code of 3 returns a freshly made "<Unknown>" object, which is
    // distinct from the registered UNDEFINED constant.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new AlertEventTypeEnum("<Unknown>", code);
  }

  @Override
  public AlertEventTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
