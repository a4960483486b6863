/*
 * Fixed set of message-severity constants, looked up by integer code or by name. Constants are
 * built with their codes, the static block registers them in values and valuesByName, and fromCode
 * reads values by index.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class ErrorTypeEnum extends BaseEnum<ErrorTypeEnum> {

  public static final List<ErrorTypeEnum> values = new ArrayList<ErrorTypeEnum>();
  public static final Map<String, ErrorTypeEnum> valuesByName = new HashMap<String, ErrorTypeEnum>();

  public static final ErrorTypeEnum UNKNOWN = new ErrorTypeEnum("UNKNOWN", 2);
  public static final ErrorTypeEnum ERROR = new ErrorTypeEnum("ERROR", 0);
  public static final ErrorTypeEnum WARNING = new ErrorTypeEnum("WARNING", 3);
  public static final ErrorTypeEnum INFO = new ErrorTypeEnum("INFO", 1);

  /**
   * Same instance as UNKNOWN, code 2.
   */
  public static final ErrorTypeEnum EMPTY = UNKNOWN;

  static {
    valuesByName.put("ERROR", ERROR);
    values.add(ERROR);
    valuesByName.put("INFO", INFO);
    values.add(INFO);
    valuesByName.put("UNKNOWN", UNKNOWN);
    values.add(UNKNOWN);
    valuesByName.put("WARNING", WARNING);
    values.add(WARNING);
  }

  public ErrorTypeEnum(String name, int code) {
    super(name, code);
  }

  public ErrorTypeEnum() {
  }

  /**
   * fromCode(3) gives WARNING; -1 or 4 gives a new "<Unknown>" instance, which is never the same
   * object as any constant.
   */
  public static ErrorTypeEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new ErrorTypeEnum("<Unknown>", code);
  }

  /**
   * Instance form of the lookup, passing straight to fromCode.
   */
  @Override
  public ErrorTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
