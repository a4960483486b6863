/*
 * Holds the quote directions DOWN, UNDEFINED and UP, coded 0, 1 and 2 by name order; fromCode
 * returns the registered constant at that index.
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
public final class QuoteDirection extends BaseEnum<QuoteDirection> {

  public static final List<QuoteDirection> values = new ArrayList<QuoteDirection>();
  public static final Map<String, QuoteDirection> valuesByName = new HashMap<String, QuoteDirection>();

  public static final QuoteDirection UNDEFINED = new QuoteDirection("UNDEFINED", 1);
  public static final QuoteDirection UP = new QuoteDirection("UP", 2);
  public static final QuoteDirection DOWN = new QuoteDirection("DOWN", 0);

  /**
   * This class names its fallback EMPTY rather than DEFAULT. It is the UNDEFINED object, code 1,
   * which sits between DOWN and UP.
   */
  public static final QuoteDirection EMPTY = UNDEFINED;

  static {
    valuesByName.put("DOWN", DOWN);
    values.add(DOWN);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
    valuesByName.put("UP", UP);
    values.add(UP);
  }

  public QuoteDirection(String name, int code) {
    super(name, code);
  }

  public QuoteDirection() {
  }

  public static QuoteDirection fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    // Codes other than 0 to 2 give an unregistered "<Unknown>" instance holding the raw code.
    return new QuoteDirection("<Unknown>", code);
  }

  @Override
  public QuoteDirection forCode(int code) {
    return fromCode(code);
  }

}
