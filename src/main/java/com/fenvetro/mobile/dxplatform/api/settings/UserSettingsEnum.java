/*
 * Holds two user setting keys coded by name order, PUSH_NOTIFICATION_SETTING 0 and UNDEFINED 1,
 * registered in values and valuesByName for lookup by code or by name.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class UserSettingsEnum extends BaseEnum<UserSettingsEnum> {

  public static final List<UserSettingsEnum> values = new ArrayList<UserSettingsEnum>();
  public static final Map<String, UserSettingsEnum> valuesByName = new HashMap<String, UserSettingsEnum>();

  public static final UserSettingsEnum UNDEFINED = new UserSettingsEnum("UNDEFINED", 1);
  public static final UserSettingsEnum PUSH_NOTIFICATION_SETTING = new UserSettingsEnum("PUSH_NOTIFICATION_SETTING", 0);

  /**
   * DEFAULT is UNDEFINED, code 1.
   */
  public static final UserSettingsEnum DEFAULT = UNDEFINED;

  static {
    // A name lookup with any other string, including a different letter case, returns null from
    // the HashMap.
    valuesByName.put("PUSH_NOTIFICATION_SETTING", PUSH_NOTIFICATION_SETTING);
    values.add(PUSH_NOTIFICATION_SETTING);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public UserSettingsEnum(String name, int code) {
    super(name, code);
  }

  public UserSettingsEnum() {
  }

  public static UserSettingsEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    // Only 0 and 1 are in range; fromCode(2) builds a new "<Unknown>" instance with code 2.
    return new UserSettingsEnum("<Unknown>", code);
  }

  @Override
  public UserSettingsEnum forCode(int code) {
    return fromCode(code);
  }

}
