/*
 * Wire enumeration of alert kinds CUSTOM, PRICE and UNDEFINED with codes 0 to 2, declared and
 * registered in code order so each index in values equals its code; DEFAULT is CUSTOM rather than
 * UNDEFINED.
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
public final class AlertTypeEnum extends BaseEnum<AlertTypeEnum> {

  public static final List<AlertTypeEnum> values = new ArrayList<AlertTypeEnum>();
  public static final Map<String, AlertTypeEnum> valuesByName = new HashMap<String, AlertTypeEnum>();

  public static final AlertTypeEnum CUSTOM = new AlertTypeEnum("CUSTOM", 0);
  public static final AlertTypeEnum PRICE = new AlertTypeEnum("PRICE", 1);
  public static final AlertTypeEnum UNDEFINED = new AlertTypeEnum("UNDEFINED", 2);

  public static final AlertTypeEnum DEFAULT = CUSTOM;

  static {
    valuesByName.put("CUSTOM", CUSTOM);
    values.add(CUSTOM);
    valuesByName.put("PRICE", PRICE);
    values.add(PRICE);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public AlertTypeEnum(String name, int code) {
    super(name, code);
  }

  public AlertTypeEnum() {
  }

  /**
   * fromCode(1) returns PRICE; any code outside 0 to 2 returns a new "<Unknown>" instance keeping
   * the code it was given.
   */
  public static AlertTypeEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new AlertTypeEnum("<Unknown>", code);
  }

  /**
   * Delegates to the static fromCode, so it answers the same whichever instance it is called on.
   */
  @Override
  public AlertTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
