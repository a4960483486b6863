/*
 * Names thirteen instrument properties with integer codes. The constants are created first with
 * their codes, then the static block puts each into valuesByName under its name and appends it to
 * values, from BETA to YEAR_HIGH_LOW. fromCode and forCode resolve a code by its position in that
 * list. Unlike most of its siblings, the class defines no DEFAULT.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.fundamentals;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class InstrumentPropertyEnum extends BaseEnum<InstrumentPropertyEnum> {

  public static final List<InstrumentPropertyEnum> values = new ArrayList<InstrumentPropertyEnum>();
  public static final Map<String, InstrumentPropertyEnum> valuesByName = new HashMap<String, InstrumentPropertyEnum>();

  /**
   * The constants are declared out of name order, but each code equals the slot the static block
   * gives it: BETA is 0 and YEAR_HIGH_LOW is 12, with UNDEFINED at 11.
   */
  public static final InstrumentPropertyEnum UNDEFINED = new InstrumentPropertyEnum("UNDEFINED", 11);
  public static final InstrumentPropertyEnum DIVIDEND_YIELD = new InstrumentPropertyEnum("DIVIDEND_YIELD", 1);
  public static final InstrumentPropertyEnum INDUSTRY = new InstrumentPropertyEnum("INDUSTRY", 4);
  public static final InstrumentPropertyEnum YEAR_HIGH_LOW = new InstrumentPropertyEnum("YEAR_HIGH_LOW", 12);
  public static final InstrumentPropertyEnum REVENUE = new InstrumentPropertyEnum("REVENUE", 8);
  public static final InstrumentPropertyEnum NEXT_EARNINGS_DATE = new InstrumentPropertyEnum("NEXT_EARNINGS_DATE", 6);
  public static final InstrumentPropertyEnum EX_DIVIDEND_DATE = new InstrumentPropertyEnum("EX_DIVIDEND_DATE", 3);
  public static final InstrumentPropertyEnum EPS = new InstrumentPropertyEnum("EPS", 2);
  public static final InstrumentPropertyEnum BETA = new InstrumentPropertyEnum("BETA", 0);
  public static final InstrumentPropertyEnum MARKET_CAP = new InstrumentPropertyEnum("MARKET_CAP", 5);
  public static final InstrumentPropertyEnum SHARES_OUTSTANDING = new InstrumentPropertyEnum("SHARES_OUTSTANDING", 10);
  public static final InstrumentPropertyEnum SECTOR = new InstrumentPropertyEnum("SECTOR", 9);
  public static final InstrumentPropertyEnum PE_RATIO = new InstrumentPropertyEnum("PE_RATIO", 7);


  static {
    // This block must stay after the constant declarations, because Java runs static initializers
    // in textual order and an earlier block would register null. A new name inserted
    // alphabetically shifts every later index, so the codes passed to the constructors must shift
    // with it.
    valuesByName.put("BETA", BETA);
    values.add(BETA);
    valuesByName.put("DIVIDEND_YIELD", DIVIDEND_YIELD);
    values.add(DIVIDEND_YIELD);
    valuesByName.put("EPS", EPS);
    values.add(EPS);
    valuesByName.put("EX_DIVIDEND_DATE", EX_DIVIDEND_DATE);
    values.add(EX_DIVIDEND_DATE);
    valuesByName.put("INDUSTRY", INDUSTRY);
    values.add(INDUSTRY);
    valuesByName.put("MARKET_CAP", MARKET_CAP);
    values.add(MARKET_CAP);
    valuesByName.put("NEXT_EARNINGS_DATE", NEXT_EARNINGS_DATE);
    values.add(NEXT_EARNINGS_DATE);
    valuesByName.put("PE_RATIO", PE_RATIO);
    values.add(PE_RATIO);
    valuesByName.put("REVENUE", REVENUE);
    values.add(REVENUE);
    valuesByName.put("SECTOR", SECTOR);
    values.add(SECTOR);
    valuesByName.put("SHARES_OUTSTANDING", SHARES_OUTSTANDING);
    values.add(SHARES_OUTSTANDING);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
    valuesByName.put("YEAR_HIGH_LOW", YEAR_HIGH_LOW);
    values.add(YEAR_HIGH_LOW);
  }

  public InstrumentPropertyEnum(String name, int code) {
    super(name, code);
  }

  public InstrumentPropertyEnum() {
  }

  /**
   * An in-range code indexes the list directly, so fromCode(7) returns PE_RATIO, while 13 or any
   * negative value falls through to the unknown case.
   */
  public static InstrumentPropertyEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new InstrumentPropertyEnum("<Unknown>", code);
  }

  @Override
  public InstrumentPropertyEnum forCode(int code) {
    return fromCode(code);
  }

}
