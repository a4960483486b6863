/*
 * Wire enumeration of alert notification channels with codes 0 to 3, looked up by name or by code.
 * The constants are declared out of code order, but the static block registers them in code order,
 * which is what makes values.get(code) return the matching constant. No DEFAULT is declared here.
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
public final class AlertNotificationTypeEnum extends BaseEnum<AlertNotificationTypeEnum> {

  public static final List<AlertNotificationTypeEnum> values = new ArrayList<AlertNotificationTypeEnum>();
  public static final Map<String, AlertNotificationTypeEnum> valuesByName = new HashMap<String, AlertNotificationTypeEnum>();

  public static final AlertNotificationTypeEnum NONE = new AlertNotificationTypeEnum("NONE", 1);
  public static final AlertNotificationTypeEnum PUSH = new AlertNotificationTypeEnum("PUSH", 2);
  public static final AlertNotificationTypeEnum SMS = new AlertNotificationTypeEnum("SMS", 3);
  public static final AlertNotificationTypeEnum EMAIL = new AlertNotificationTypeEnum("EMAIL", 0);


  static {
    // Registration order, not declaration order, fixes each index: EMAIL is declared last but
    // added first, matching its code 0.
    valuesByName.put("EMAIL", EMAIL);
    values.add(EMAIL);
    valuesByName.put("NONE", NONE);
    values.add(NONE);
    valuesByName.put("PUSH", PUSH);
    values.add(PUSH);
    valuesByName.put("SMS", SMS);
    values.add(SMS);
  }

  public AlertNotificationTypeEnum(String name, int code) {
    super(name, code);
  }

  public AlertNotificationTypeEnum() {
  }

  /**
   * fromCode(3) gives SMS; fromCode(4) or a negative code gives a new "<Unknown>" instance with
   * that code.
   */
  public static AlertNotificationTypeEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new AlertNotificationTypeEnum("<Unknown>", code);
  }

  @Override
  public AlertNotificationTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
