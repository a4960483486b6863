/*
 * Enumerates six margin call event types and decodes wire codes to them. Registration is
 * alphabetical, so codes run LIQUIDATION_COMPLETE 0, LIQUIDATION_IN_PROGRESS 1, MARGIN_CALL 2,
 * RISK_LEVEL_1 3, RISK_LEVEL_2 4, UNDEFINED 5. Code order follows spelling, not any progression
 * the names suggest.
 */
package com.fenvetro.mobile.dxplatform.api.events.margincall;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class MarginCallEventTypeEnum extends BaseEnum<MarginCallEventTypeEnum> {

  public static final List<MarginCallEventTypeEnum> values = new ArrayList<MarginCallEventTypeEnum>();
  public static final Map<String, MarginCallEventTypeEnum> valuesByName = new HashMap<String, MarginCallEventTypeEnum>();

  public static final MarginCallEventTypeEnum UNDEFINED = new MarginCallEventTypeEnum("UNDEFINED", 5);
  /**
   * RISK_LEVEL_1 gets 3 and RISK_LEVEL_2 gets 4 because, after MARGIN_CALL, the digit suffix sorts
   * 1 before 2.
   */
  public static final MarginCallEventTypeEnum RISK_LEVEL_1 = new MarginCallEventTypeEnum("RISK_LEVEL_1", 3);
  public static final MarginCallEventTypeEnum RISK_LEVEL_2 = new MarginCallEventTypeEnum("RISK_LEVEL_2", 4);
  public static final MarginCallEventTypeEnum MARGIN_CALL = new MarginCallEventTypeEnum("MARGIN_CALL", 2);
  public static final MarginCallEventTypeEnum LIQUIDATION_IN_PROGRESS = new MarginCallEventTypeEnum("LIQUIDATION_IN_PROGRESS", 1);
  public static final MarginCallEventTypeEnum LIQUIDATION_COMPLETE = new MarginCallEventTypeEnum("LIQUIDATION_COMPLETE", 0);

  /**
   * The default is UNDEFINED, the same object registered at index 5.
   */
  public static final MarginCallEventTypeEnum DEFAULT = UNDEFINED;

  static {
    // This block sits after the declarations because static initializers run top to bottom; placed
    // earlier, it would add null references to values.
    valuesByName.put("LIQUIDATION_COMPLETE", LIQUIDATION_COMPLETE);
    values.add(LIQUIDATION_COMPLETE);
    valuesByName.put("LIQUIDATION_IN_PROGRESS", LIQUIDATION_IN_PROGRESS);
    values.add(LIQUIDATION_IN_PROGRESS);
    valuesByName.put("MARGIN_CALL", MARGIN_CALL);
    values.add(MARGIN_CALL);
    valuesByName.put("RISK_LEVEL_1", RISK_LEVEL_1);
    values.add(RISK_LEVEL_1);
    valuesByName.put("RISK_LEVEL_2", RISK_LEVEL_2);
    values.add(RISK_LEVEL_2);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public MarginCallEventTypeEnum(String name, int code) {
    super(name, code);
  }

  public MarginCallEventTypeEnum() {
  }

  public static MarginCallEventTypeEnum fromCode(int code) {
    // fromCode(5) returns UNDEFINED; 6 or -1 returns a new "<Unknown>" instance instead.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new MarginCallEventTypeEnum("<Unknown>", code);
  }

  @Override
  public MarginCallEventTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
