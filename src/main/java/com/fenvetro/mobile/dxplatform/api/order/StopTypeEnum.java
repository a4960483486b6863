/*
 * Holds three stop kinds, registered as OFFSET, PRICE and UNDEFINED so that their codes 0, 1 and 2
 * equal their positions in values.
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
public final class StopTypeEnum extends BaseEnum<StopTypeEnum> {

  public static final List<StopTypeEnum> values = new ArrayList<StopTypeEnum>();
  public static final Map<String, StopTypeEnum> valuesByName = new HashMap<String, StopTypeEnum>();

  public static final StopTypeEnum UNDEFINED = new StopTypeEnum("UNDEFINED", 2);
  public static final StopTypeEnum PRICE = new StopTypeEnum("PRICE", 1);
  public static final StopTypeEnum OFFSET = new StopTypeEnum("OFFSET", 0);

  /**
   * DEFAULT is the UNDEFINED object, code 2.
   */
  public static final StopTypeEnum DEFAULT = UNDEFINED;

  static {
    // A name added between OFFSET and PRICE would push PRICE to index 2, so the later constructor
    // codes would have to move too.
    valuesByName.put("OFFSET", OFFSET);
    values.add(OFFSET);
    valuesByName.put("PRICE", PRICE);
    values.add(PRICE);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public StopTypeEnum(String name, int code) {
    super(name, code);
  }

  public StopTypeEnum() {
  }

  public static StopTypeEnum fromCode(int code) {
    // Only 0, 1 and 2 pass this check; any other code, say 5, produces a new "<Unknown>" instance
    // with code 5.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new StopTypeEnum("<Unknown>", code);
  }

  @Override
  public StopTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
