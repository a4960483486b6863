/*
 * Holds two market types with codes, registered as INSTANT then MARKET, so fromCode(0) gives
 * INSTANT and fromCode(1) gives MARKET.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class MarketTypeEnum extends BaseEnum<MarketTypeEnum> {

  public static final List<MarketTypeEnum> values = new ArrayList<MarketTypeEnum>();
  public static final Map<String, MarketTypeEnum> valuesByName = new HashMap<String, MarketTypeEnum>();

  public static final MarketTypeEnum MARKET = new MarketTypeEnum("MARKET", 1);
  public static final MarketTypeEnum INSTANT = new MarketTypeEnum("INSTANT", 0);

  /**
   * DEFAULT is MARKET, code 1, not the first registered constant.
   */
  public static final MarketTypeEnum DEFAULT = MARKET;

  static {
    valuesByName.put("INSTANT", INSTANT);
    values.add(INSTANT);
    valuesByName.put("MARKET", MARKET);
    values.add(MARKET);
  }

  public MarketTypeEnum(String name, int code) {
    super(name, code);
  }

  public MarketTypeEnum() {
  }

  public static MarketTypeEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    // Codes other than 0 and 1 produce a fresh "<Unknown>" object carrying the raw code, which is
    // never the same reference as either constant.
    return new MarketTypeEnum("<Unknown>", code);
  }

  @Override
  public MarketTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
