/*
 * Fixed set of plot-type constants, looked up by integer code or by name. The constants are built
 * first with their codes; the static block then registers them in values and valuesByName, and
 * fromCode reads values by index, with forCode passing any code on to fromCode.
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
public final class StudyPlotTypeEnum extends BaseEnum<StudyPlotTypeEnum> {

  /**
   * Filled only by the static block below, so these two fields must stay declared above it, since
   * static initialisers run top to bottom.
   */
  public static final List<StudyPlotTypeEnum> values = new ArrayList<StudyPlotTypeEnum>();
  public static final Map<String, StudyPlotTypeEnum> valuesByName = new HashMap<String, StudyPlotTypeEnum>();

  public static final StudyPlotTypeEnum UNDEFINED = new StudyPlotTypeEnum("UNDEFINED", 4);
  public static final StudyPlotTypeEnum HISTOGRAM = new StudyPlotTypeEnum("HISTOGRAM", 0);
  public static final StudyPlotTypeEnum POINT = new StudyPlotTypeEnum("POINT", 2);
  public static final StudyPlotTypeEnum LINE = new StudyPlotTypeEnum("LINE", 1);
  public static final StudyPlotTypeEnum STEP = new StudyPlotTypeEnum("STEP", 3);

  /**
   * Same instance as UNDEFINED, code 4.
   */
  public static final StudyPlotTypeEnum DEFAULT = UNDEFINED;

  static {
    valuesByName.put("HISTOGRAM", HISTOGRAM);
    values.add(HISTOGRAM);
    valuesByName.put("LINE", LINE);
    values.add(LINE);
    valuesByName.put("POINT", POINT);
    values.add(POINT);
    valuesByName.put("STEP", STEP);
    values.add(STEP);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public StudyPlotTypeEnum(String name, int code) {
    super(name, code);
  }

  public StudyPlotTypeEnum() {
  }

  /**
   * fromCode(2) gives POINT; a code below 0 or from 5 up gives a new "<Unknown>" instance holding
   * that code, never a shared constant.
   */
  public static StudyPlotTypeEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new StudyPlotTypeEnum("<Unknown>", code);
  }

  @Override
  public StudyPlotTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
