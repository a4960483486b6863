/*
 * Defines the three account metric kinds as fixed instances with integer codes, indexed by name
 * and by code for decoding. Static fields initialise in textual order, so values and valuesByName
 * exist before the static block fills them. The block adds the constants in code order, so each
 * index equals its code.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class AccountMetricTypeEnum extends BaseEnum<AccountMetricTypeEnum> {

  public static final List<AccountMetricTypeEnum> values = new ArrayList<AccountMetricTypeEnum>();
  public static final Map<String, AccountMetricTypeEnum> valuesByName = new HashMap<String, AccountMetricTypeEnum>();

  public static final AccountMetricTypeEnum SIGN_LESS_COLORED = new AccountMetricTypeEnum("SIGN_LESS_COLORED", 1);
  public static final AccountMetricTypeEnum COLORED = new AccountMetricTypeEnum("COLORED", 0);
  public static final AccountMetricTypeEnum VALUE = new AccountMetricTypeEnum("VALUE", 2);

  /**
   * DEFAULT is SIGN_LESS_COLORED, code 1, not the constant with code 0.
   */
  public static final AccountMetricTypeEnum DEFAULT = SIGN_LESS_COLORED;

  static {
    valuesByName.put("COLORED", COLORED);
    values.add(COLORED);
    valuesByName.put("SIGN_LESS_COLORED", SIGN_LESS_COLORED);
    values.add(SIGN_LESS_COLORED);
    valuesByName.put("VALUE", VALUE);
    values.add(VALUE);
  }

  public AccountMetricTypeEnum(String name, int code) {
    super(name, code);
  }

  public AccountMetricTypeEnum() {
  }

  /**
   * fromCode(1) returns SIGN_LESS_COLORED; a negative code or any code from 3 up yields a new
   * "<Unknown>" instance carrying that code, which is not added to values or valuesByName.
   */
  public static AccountMetricTypeEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new AccountMetricTypeEnum("<Unknown>", code);
  }

  @Override
  public AccountMetricTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
