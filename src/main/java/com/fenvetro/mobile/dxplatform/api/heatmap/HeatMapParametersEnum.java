/*
 * Lists the twelve heat map parameters and decodes wire codes to them. Codes equal each constant's
 * position after alphabetical registration, ASK 0 through VOLUME 11, not the scattered order of
 * the declarations. No DEFAULT alias is defined, so there is no fallback constant beyond the
 * "<Unknown>" instance that fromCode builds.
 */
package com.fenvetro.mobile.dxplatform.api.heatmap;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class HeatMapParametersEnum extends BaseEnum<HeatMapParametersEnum> {

  /**
   * Indexed by code; the static block's order determines what each index decodes to.
   */
  public static final List<HeatMapParametersEnum> values = new ArrayList<HeatMapParametersEnum>();
  /**
   * Name lookup; the key strings match the names passed to the constructors exactly.
   */
  public static final Map<String, HeatMapParametersEnum> valuesByName = new HashMap<String, HeatMapParametersEnum>();

  public static final HeatMapParametersEnum DAILY_HIGH = new HeatMapParametersEnum("DAILY_HIGH", 4);
  /**
   * VOLUME is declared second but sorts last, so its code is 11.
   */
  public static final HeatMapParametersEnum VOLUME = new HeatMapParametersEnum("VOLUME", 11);
  public static final HeatMapParametersEnum CHANGE = new HeatMapParametersEnum("CHANGE", 2);
  public static final HeatMapParametersEnum ASK = new HeatMapParametersEnum("ASK", 0);
  public static final HeatMapParametersEnum PREVIOUS_CLOSE = new HeatMapParametersEnum("PREVIOUS_CLOSE", 8);
  public static final HeatMapParametersEnum DAILY_LOW = new HeatMapParametersEnum("DAILY_LOW", 5);
  public static final HeatMapParametersEnum LAST = new HeatMapParametersEnum("LAST", 6);
  public static final HeatMapParametersEnum CHANGE_PERCENT = new HeatMapParametersEnum("CHANGE_PERCENT", 3);
  public static final HeatMapParametersEnum BID = new HeatMapParametersEnum("BID", 1);
  public static final HeatMapParametersEnum OPEN = new HeatMapParametersEnum("OPEN", 7);
  /**
   * VOLATILITY (10) and VOLUME (11) are ordered by their fourth letters, A before U.
   */
  public static final HeatMapParametersEnum VOLATILITY = new HeatMapParametersEnum("VOLATILITY", 10);
  /**
   * SPREAD at 9 follows PREVIOUS_CLOSE at 8 alphabetically.
   */
  public static final HeatMapParametersEnum SPREAD = new HeatMapParametersEnum("SPREAD", 9);


  static {
    valuesByName.put("ASK", ASK);
    values.add(ASK);
    valuesByName.put("BID", BID);
    values.add(BID);
    valuesByName.put("CHANGE", CHANGE);
    values.add(CHANGE);
    valuesByName.put("CHANGE_PERCENT", CHANGE_PERCENT);
    values.add(CHANGE_PERCENT);
    valuesByName.put("DAILY_HIGH", DAILY_HIGH);
    values.add(DAILY_HIGH);
    valuesByName.put("DAILY_LOW", DAILY_LOW);
    values.add(DAILY_LOW);
    valuesByName.put("LAST", LAST);
    values.add(LAST);
    valuesByName.put("OPEN", OPEN);
    values.add(OPEN);
    valuesByName.put("PREVIOUS_CLOSE", PREVIOUS_CLOSE);
    values.add(PREVIOUS_CLOSE);
    valuesByName.put("SPREAD", SPREAD);
    values.add(SPREAD);
    valuesByName.put("VOLATILITY", VOLATILITY);
    values.add(VOLATILITY);
    valuesByName.put("VOLUME", VOLUME);
    values.add(VOLUME);
  }

  public HeatMapParametersEnum(String name, int code) {
    super(name, code);
  }

  public HeatMapParametersEnum() {
  }

  public static HeatMapParametersEnum fromCode(int code) {
    // The valid range is 0 to 11. fromCode(6) returns LAST, while 12 yields a new unregistered
    // object.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new HeatMapParametersEnum("<Unknown>", code);
  }

  @Override
  public HeatMapParametersEnum forCode(int code) {
    return fromCode(code);
  }

}
