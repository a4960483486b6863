/*
 * Enumerates ten event types and converts wire codes to them. Most names come in pairs, an _ORDER
 * and a _CLOSE_BY_ORDER form. Alphabetical registration puts the CLOSE_BY_ORDER form first, e.g.
 * CANCELLED_CLOSE_BY_ORDER 1 before CANCELLED_ORDER 2. ALERT at 0 and MARGIN_CALL at 5 fall
 * between the pairs by spelling.
 */
package com.fenvetro.mobile.dxplatform.api.events;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class EventTypeEnum extends BaseEnum<EventTypeEnum> {

  public static final List<EventTypeEnum> values = new ArrayList<EventTypeEnum>();
  public static final Map<String, EventTypeEnum> valuesByName = new HashMap<String, EventTypeEnum>();

  public static final EventTypeEnum CANCELLED_ORDER = new EventTypeEnum("CANCELLED_ORDER", 2);
  public static final EventTypeEnum CANCELLED_CLOSE_BY_ORDER = new EventTypeEnum("CANCELLED_CLOSE_BY_ORDER", 1);
  public static final EventTypeEnum FILLED_ORDER = new EventTypeEnum("FILLED_ORDER", 4);
  public static final EventTypeEnum FILLED_CLOSE_BY_ORDER = new EventTypeEnum("FILLED_CLOSE_BY_ORDER", 3);
  public static final EventTypeEnum PLACED_ORDER = new EventTypeEnum("PLACED_ORDER", 7);
  public static final EventTypeEnum PLACED_CLOSE_BY_ORDER = new EventTypeEnum("PLACED_CLOSE_BY_ORDER", 6);
  public static final EventTypeEnum REJECTED_ORDER = new EventTypeEnum("REJECTED_ORDER", 9);
  public static final EventTypeEnum REJECTED_CLOSE_BY_ORDER = new EventTypeEnum("REJECTED_CLOSE_BY_ORDER", 8);
  /**
   * MARGIN_CALL falls between FILLED_ORDER (4) and PLACED_CLOSE_BY_ORDER (6), hence code 5.
   */
  public static final EventTypeEnum MARGIN_CALL = new EventTypeEnum("MARGIN_CALL", 5);
  /**
   * ALERT sorts before every other name, so its code is 0.
   */
  public static final EventTypeEnum ALERT = new EventTypeEnum("ALERT", 0);

  /**
   * CANCELLED_ORDER, code 2, is the default; it is not the first registered constant.
   */
  public static final EventTypeEnum DEFAULT = CANCELLED_ORDER;

  static {
    valuesByName.put("ALERT", ALERT);
    values.add(ALERT);
    valuesByName.put("CANCELLED_CLOSE_BY_ORDER", CANCELLED_CLOSE_BY_ORDER);
    values.add(CANCELLED_CLOSE_BY_ORDER);
    valuesByName.put("CANCELLED_ORDER", CANCELLED_ORDER);
    values.add(CANCELLED_ORDER);
    valuesByName.put("FILLED_CLOSE_BY_ORDER", FILLED_CLOSE_BY_ORDER);
    values.add(FILLED_CLOSE_BY_ORDER);
    valuesByName.put("FILLED_ORDER", FILLED_ORDER);
    values.add(FILLED_ORDER);
    valuesByName.put("MARGIN_CALL", MARGIN_CALL);
    values.add(MARGIN_CALL);
    valuesByName.put("PLACED_CLOSE_BY_ORDER", PLACED_CLOSE_BY_ORDER);
    values.add(PLACED_CLOSE_BY_ORDER);
    valuesByName.put("PLACED_ORDER", PLACED_ORDER);
    values.add(PLACED_ORDER);
    valuesByName.put("REJECTED_CLOSE_BY_ORDER", REJECTED_CLOSE_BY_ORDER);
    values.add(REJECTED_CLOSE_BY_ORDER);
    valuesByName.put("REJECTED_ORDER", REJECTED_ORDER);
    values.add(REJECTED_ORDER);
  }

  public EventTypeEnum(String name, int code) {
    super(name, code);
  }

  public EventTypeEnum() {
  }

  public static EventTypeEnum fromCode(int code) {
    // Codes 0 to 9 are valid. fromCode(7) returns PLACED_ORDER, while 10 falls through to a new
    // "<Unknown>" object.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new EventTypeEnum("<Unknown>", code);
  }

  /**
   * Delegates to the static lookup, so the instance it is called on has no effect on the result.
   */
  @Override
  public EventTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
