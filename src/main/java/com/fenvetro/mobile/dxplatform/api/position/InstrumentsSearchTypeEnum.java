/*
 * Holds three search modes with integer codes, registered in name order so that ALL is 0, NONE is
 * 1 and SUBSTRING is 2; fromCode returns the constant at the given index.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class InstrumentsSearchTypeEnum extends BaseEnum<InstrumentsSearchTypeEnum> {

  public static final List<InstrumentsSearchTypeEnum> values = new ArrayList<InstrumentsSearchTypeEnum>();
  public static final Map<String, InstrumentsSearchTypeEnum> valuesByName = new HashMap<String, InstrumentsSearchTypeEnum>();

  public static final InstrumentsSearchTypeEnum NONE = new InstrumentsSearchTypeEnum("NONE", 1);
  public static final InstrumentsSearchTypeEnum ALL = new InstrumentsSearchTypeEnum("ALL", 0);
  public static final InstrumentsSearchTypeEnum SUBSTRING = new InstrumentsSearchTypeEnum("SUBSTRING", 2);

  /**
   * DEFAULT is NONE, the middle code 1, not the first entry.
   */
  public static final InstrumentsSearchTypeEnum DEFAULT = NONE;

  static {
    // The map and list are filled together, so a name lookup and a code lookup return the same
    // object.
    valuesByName.put("ALL", ALL);
    values.add(ALL);
    valuesByName.put("NONE", NONE);
    values.add(NONE);
    valuesByName.put("SUBSTRING", SUBSTRING);
    values.add(SUBSTRING);
  }

  public InstrumentsSearchTypeEnum(String name, int code) {
    super(name, code);
  }

  public InstrumentsSearchTypeEnum() {
  }

  public static InstrumentsSearchTypeEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    // An out-of-range code such as 3 yields a new "<Unknown>" object carrying 3, never a
    // registered constant.
    return new InstrumentsSearchTypeEnum("<Unknown>", code);
  }

  @Override
  public InstrumentsSearchTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
