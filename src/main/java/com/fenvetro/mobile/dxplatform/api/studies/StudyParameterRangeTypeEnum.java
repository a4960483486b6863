/*
 * Holds the range kinds for study parameters, LIST, NONE and RANGE, coded 0, 1 and 2 by
 * alphabetical registration; fromCode turns a code into the matching constant.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class StudyParameterRangeTypeEnum extends BaseEnum<StudyParameterRangeTypeEnum> {

  public static final List<StudyParameterRangeTypeEnum> values = new ArrayList<StudyParameterRangeTypeEnum>();
  public static final Map<String, StudyParameterRangeTypeEnum> valuesByName = new HashMap<String, StudyParameterRangeTypeEnum>();

  public static final StudyParameterRangeTypeEnum NONE = new StudyParameterRangeTypeEnum("NONE", 1);
  public static final StudyParameterRangeTypeEnum RANGE = new StudyParameterRangeTypeEnum("RANGE", 2);
  public static final StudyParameterRangeTypeEnum LIST = new StudyParameterRangeTypeEnum("LIST", 0);

  /**
   * DEFAULT is NONE, code 1.
   */
  public static final StudyParameterRangeTypeEnum DEFAULT = NONE;

  static {
    // The static block runs after the three constant initializers, so each add stores a
    // constructed object. When it finishes, values.size() is 3, which is the bound fromCode
    // checks.
    valuesByName.put("LIST", LIST);
    values.add(LIST);
    valuesByName.put("NONE", NONE);
    values.add(NONE);
    valuesByName.put("RANGE", RANGE);
    values.add(RANGE);
  }

  public StudyParameterRangeTypeEnum(String name, int code) {
    super(name, code);
  }

  public StudyParameterRangeTypeEnum() {
  }

  public static StudyParameterRangeTypeEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      // fromCode(2) returns RANGE. fromCode(3) returns a new "<Unknown>" object with code 3 that
      // is not in values.
      return values.get(code);
    }
    return new StudyParameterRangeTypeEnum("<Unknown>", code);
  }

  @Override
  public StudyParameterRangeTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
