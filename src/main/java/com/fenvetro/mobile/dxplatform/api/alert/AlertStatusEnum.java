/*
 * Wire enumeration of the six alert statuses with codes 0 to 5, looked up by name through
 * valuesByName or by code through fromCode. Constants are declared out of code order, so correct
 * decoding depends on the static block adding them to values in ascending code order.
 */
package com.fenvetro.mobile.dxplatform.api.alert;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class AlertStatusEnum extends BaseEnum<AlertStatusEnum> {

  public static final List<AlertStatusEnum> values = new ArrayList<AlertStatusEnum>();
  public static final Map<String, AlertStatusEnum> valuesByName = new HashMap<String, AlertStatusEnum>();

  public static final AlertStatusEnum ACTIVE = new AlertStatusEnum("ACTIVE", 0);
  /**
   * TRIGGERED is declared second but carries code 4, so it is the fifth entry added to values.
   */
  public static final AlertStatusEnum TRIGGERED = new AlertStatusEnum("TRIGGERED", 4);
  public static final AlertStatusEnum CANCELLED = new AlertStatusEnum("CANCELLED", 1);
  public static final AlertStatusEnum INACTIVE = new AlertStatusEnum("INACTIVE", 3);
  public static final AlertStatusEnum EXPIRED = new AlertStatusEnum("EXPIRED", 2);
  public static final AlertStatusEnum UNDEFINED = new AlertStatusEnum("UNDEFINED", 5);

  public static final AlertStatusEnum DEFAULT = ACTIVE;

  static {
    // The block adds ACTIVE 0, CANCELLED 1, EXPIRED 2, INACTIVE 3, TRIGGERED 4 and UNDEFINED 5 in
    // that order, so values.get(code) returns the constant with that code.
    valuesByName.put("ACTIVE", ACTIVE);
    values.add(ACTIVE);
    valuesByName.put("CANCELLED", CANCELLED);
    values.add(CANCELLED);
    valuesByName.put("EXPIRED", EXPIRED);
    values.add(EXPIRED);
    valuesByName.put("INACTIVE", INACTIVE);
    values.add(INACTIVE);
    valuesByName.put("TRIGGERED", TRIGGERED);
    values.add(TRIGGERED);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public AlertStatusEnum(String name, int code) {
    super(name, code);
  }

  public AlertStatusEnum() {
  }

  /**
   * fromCode(4) returns TRIGGERED; fromCode(6) returns a new "<Unknown>" instance with code 6 that
   * is not in either table.
   */
  public static AlertStatusEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new AlertStatusEnum("<Unknown>", code);
  }

  @Override
  public AlertStatusEnum forCode(int code) {
    return fromCode(code);
  }

}
