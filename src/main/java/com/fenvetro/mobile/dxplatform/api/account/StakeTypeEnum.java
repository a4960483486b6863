/*
 * Wire enumeration of the stake kinds CURRENCY, NO_MARGIN and SPREAD_BET with codes 0 to 2,
 * declared and registered in that same order. valuesByName maps each name to its constant, and
 * values holds them so that a code is also an index.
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
public final class StakeTypeEnum extends BaseEnum<StakeTypeEnum> {

  public static final List<StakeTypeEnum> values = new ArrayList<StakeTypeEnum>();
  public static final Map<String, StakeTypeEnum> valuesByName = new HashMap<String, StakeTypeEnum>();

  public static final StakeTypeEnum CURRENCY = new StakeTypeEnum("CURRENCY", 0);
  public static final StakeTypeEnum NO_MARGIN = new StakeTypeEnum("NO_MARGIN", 1);
  public static final StakeTypeEnum SPREAD_BET = new StakeTypeEnum("SPREAD_BET", 2);

  /**
   * DEFAULT is CURRENCY, code 0.
   */
  public static final StakeTypeEnum DEFAULT = CURRENCY;

  static {
    valuesByName.put("CURRENCY", CURRENCY);
    values.add(CURRENCY);
    valuesByName.put("NO_MARGIN", NO_MARGIN);
    values.add(NO_MARGIN);
    valuesByName.put("SPREAD_BET", SPREAD_BET);
    values.add(SPREAD_BET);
  }

  public StakeTypeEnum(String name, int code) {
    super(name, code);
  }

  public StakeTypeEnum() {
  }

  /**
   * fromCode(2) returns SPREAD_BET, while fromCode(5) returns a new "<Unknown>" carrying 5 that
   * neither lookup table contains.
   */
  public static StakeTypeEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new StakeTypeEnum("<Unknown>", code);
  }

  /**
   * Instance form of fromCode, so code holding any StakeTypeEnum can decode another code.
   */
  @Override
  public StakeTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
