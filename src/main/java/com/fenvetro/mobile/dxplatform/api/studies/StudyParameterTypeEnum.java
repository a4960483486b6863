/*
 * Holds the value types for study parameters, BOOLEAN, COLOR, DOUBLE, INTEGER and UNDEFINED, coded
 * 0 to 4 by name order. The static block registers them in values and valuesByName, and fromCode,
 * also reached through forCode, reads a code back as a list index.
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
public final class StudyParameterTypeEnum extends BaseEnum<StudyParameterTypeEnum> {

  public static final List<StudyParameterTypeEnum> values = new ArrayList<StudyParameterTypeEnum>();
  public static final Map<String, StudyParameterTypeEnum> valuesByName = new HashMap<String, StudyParameterTypeEnum>();

  /**
   * The constants are declared out of order, but each code matches its registration slot; for
   * example, COLOR is 1 and INTEGER is 3.
   */
  public static final StudyParameterTypeEnum UNDEFINED = new StudyParameterTypeEnum("UNDEFINED", 4);
  public static final StudyParameterTypeEnum COLOR = new StudyParameterTypeEnum("COLOR", 1);
  public static final StudyParameterTypeEnum BOOLEAN = new StudyParameterTypeEnum("BOOLEAN", 0);
  public static final StudyParameterTypeEnum DOUBLE = new StudyParameterTypeEnum("DOUBLE", 2);
  public static final StudyParameterTypeEnum INTEGER = new StudyParameterTypeEnum("INTEGER", 3);

  /**
   * DEFAULT aliases UNDEFINED, code 4.
   */
  public static final StudyParameterTypeEnum DEFAULT = UNDEFINED;

  static {
    valuesByName.put("BOOLEAN", BOOLEAN);
    values.add(BOOLEAN);
    valuesByName.put("COLOR", COLOR);
    values.add(COLOR);
    valuesByName.put("DOUBLE", DOUBLE);
    values.add(DOUBLE);
    valuesByName.put("INTEGER", INTEGER);
    values.add(INTEGER);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public StudyParameterTypeEnum(String name, int code) {
    super(name, code);
  }

  public StudyParameterTypeEnum() {
  }

  public static StudyParameterTypeEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    // Codes outside 0 to 4 produce a fresh "<Unknown>" instance on each call that carries the raw
    // code.
    return new StudyParameterTypeEnum("<Unknown>", code);
  }

  @Override
  public StudyParameterTypeEnum forCode(int code) {
    // forCode ignores the receiver's own state and returns exactly what fromCode returns for the
    // same code.
    return fromCode(code);
  }

}
