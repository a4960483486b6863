/*
 * Codes candle price sources by alphabetical position: ASK 0, BID 1, LAST 2, MID 3 and UNDEFINED
 * 4. The static block records that order in values and valuesByName for fromCode to index.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class CandlePriceEnum extends BaseEnum<CandlePriceEnum> {

  public static final List<CandlePriceEnum> values = new ArrayList<CandlePriceEnum>();
  public static final Map<String, CandlePriceEnum> valuesByName = new HashMap<String, CandlePriceEnum>();

  public static final CandlePriceEnum LAST = new CandlePriceEnum("LAST", 2);
  public static final CandlePriceEnum BID = new CandlePriceEnum("BID", 1);
  public static final CandlePriceEnum ASK = new CandlePriceEnum("ASK", 0);
  public static final CandlePriceEnum MID = new CandlePriceEnum("MID", 3);
  public static final CandlePriceEnum UNDEFINED = new CandlePriceEnum("UNDEFINED", 4);

  /**
   * DEFAULT is LAST, code 2, not UNDEFINED.
   */
  public static final CandlePriceEnum DEFAULT = LAST;

  static {
    // A new name keeps the codes valid only if every later constructor code is bumped, because
    // fromCode reads the list position and not the stored code.
    valuesByName.put("ASK", ASK);
    values.add(ASK);
    valuesByName.put("BID", BID);
    values.add(BID);
    valuesByName.put("LAST", LAST);
    values.add(LAST);
    valuesByName.put("MID", MID);
    values.add(MID);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public CandlePriceEnum(String name, int code) {
    super(name, code);
  }

  public CandlePriceEnum() {
  }

  public static CandlePriceEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    // Any code outside 0 to 4 returns a new "<Unknown>" object on each call.
    return new CandlePriceEnum("<Unknown>", code);
  }

  @Override
  public CandlePriceEnum forCode(int code) {
    return fromCode(code);
  }

}
