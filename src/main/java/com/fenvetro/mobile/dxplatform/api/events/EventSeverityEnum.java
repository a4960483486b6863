/*
 * Registers the four event severity levels and maps codes to them. Codes follow alphabetical
 * registration: CRITICAL 0, HIGH 1, LOW 2, NORMAL 3. Code order is therefore name order, not any
 * ranking of the levels.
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
public final class EventSeverityEnum extends BaseEnum<EventSeverityEnum> {

  public static final List<EventSeverityEnum> values = new ArrayList<EventSeverityEnum>();
  public static final Map<String, EventSeverityEnum> valuesByName = new HashMap<String, EventSeverityEnum>();

  public static final EventSeverityEnum NORMAL = new EventSeverityEnum("NORMAL", 3);
  public static final EventSeverityEnum LOW = new EventSeverityEnum("LOW", 2);
  public static final EventSeverityEnum HIGH = new EventSeverityEnum("HIGH", 1);
  public static final EventSeverityEnum CRITICAL = new EventSeverityEnum("CRITICAL", 0);

  /**
   * NORMAL (code 3) is the default and the last entry in values.
   */
  public static final EventSeverityEnum DEFAULT = NORMAL;

  static {
    valuesByName.put("CRITICAL", CRITICAL);
    values.add(CRITICAL);
    valuesByName.put("HIGH", HIGH);
    values.add(HIGH);
    valuesByName.put("LOW", LOW);
    values.add(LOW);
    valuesByName.put("NORMAL", NORMAL);
    values.add(NORMAL);
  }

  public EventSeverityEnum(String name, int code) {
    super(name, code);
  }

  public EventSeverityEnum() {
  }

  public static EventSeverityEnum fromCode(int code) {
    // Any code from 0 to 3 returns the shared constant; 4 gives a new "<Unknown>" object on each
    // call.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new EventSeverityEnum("<Unknown>", code);
  }

  @Override
  public EventSeverityEnum forCode(int code) {
    return fromCode(code);
  }

}
