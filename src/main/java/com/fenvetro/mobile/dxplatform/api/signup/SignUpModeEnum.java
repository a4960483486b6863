/*
 * Holds the sign-up modes DISABLED, ENABLED and UNDEFINED, with codes 0, 1 and 2 matching their
 * slots in values; fromCode maps a code back to its constant.
 */
package com.fenvetro.mobile.dxplatform.api.signup;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class SignUpModeEnum extends BaseEnum<SignUpModeEnum> {

  public static final List<SignUpModeEnum> values = new ArrayList<SignUpModeEnum>();
  public static final Map<String, SignUpModeEnum> valuesByName = new HashMap<String, SignUpModeEnum>();

  public static final SignUpModeEnum UNDEFINED = new SignUpModeEnum("UNDEFINED", 2);
  public static final SignUpModeEnum ENABLED = new SignUpModeEnum("ENABLED", 1);
  public static final SignUpModeEnum DISABLED = new SignUpModeEnum("DISABLED", 0);

  /**
   * DEFAULT is UNDEFINED, code 2, a distinct object from both ENABLED and DISABLED.
   */
  public static final SignUpModeEnum DEFAULT = UNDEFINED;

  static {
    // Registration follows name order, so swapping two entries here would swap which constant each
    // code returns.
    valuesByName.put("DISABLED", DISABLED);
    values.add(DISABLED);
    valuesByName.put("ENABLED", ENABLED);
    values.add(ENABLED);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public SignUpModeEnum(String name, int code) {
    super(name, code);
  }

  public SignUpModeEnum() {
  }

  public static SignUpModeEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    // A code such as -1 falls through and yields a new "<Unknown>" instance with code -1.
    return new SignUpModeEnum("<Unknown>", code);
  }

  @Override
  public SignUpModeEnum forCode(int code) {
    return fromCode(code);
  }

}
