/*
 * Lists the 40 market field constants of the alert expression package, named in ASK, BID, LAST and
 * MID series, and converts wire codes to them. Each constant is constructed with an explicit code,
 * yet decoding never reads that field. fromCode uses the list position set by the static block,
 * which adds constants alphabetically from ASK (0) to MID_YEAR_HIGH (39). The declaration order
 * above is unrelated to either, so only the codes and the registration order must agree.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class MarketFieldEnum extends BaseEnum<MarketFieldEnum> {

  /**
   * Position-indexed registry: the static block fills it and fromCode reads it, so its order is
   * the wire encoding.
   */
  public static final List<MarketFieldEnum> values = new ArrayList<MarketFieldEnum>();
  /**
   * Keyed by the exact constant name. The case-sensitive HashMap lookup returns null for any name
   * not registered, such as "Mid".
   */
  public static final Map<String, MarketFieldEnum> valuesByName = new HashMap<String, MarketFieldEnum>();

  /**
   * Declared first but coded 26, matching its alphabetical slot after LAST_OPEN (25).
   */
  public static final MarketFieldEnum LAST_PREVIOUS_CLOSE = new MarketFieldEnum("LAST_PREVIOUS_CLOSE", 26);
  public static final MarketFieldEnum LAST_DAILY_LOW = new MarketFieldEnum("LAST_DAILY_LOW", 24);
  public static final MarketFieldEnum LAST_WEEK_HIGH = new MarketFieldEnum("LAST_WEEK_HIGH", 27);
  public static final MarketFieldEnum LAST_OPEN = new MarketFieldEnum("LAST_OPEN", 25);
  public static final MarketFieldEnum MID_OPEN = new MarketFieldEnum("MID_OPEN", 35);
  public static final MarketFieldEnum MID_DAILY_LOW = new MarketFieldEnum("MID_DAILY_LOW", 34);
  public static final MarketFieldEnum MID_CHANGE = new MarketFieldEnum("MID_CHANGE", 31);
  public static final MarketFieldEnum LAST_YEAR_HIGH = new MarketFieldEnum("LAST_YEAR_HIGH", 29);
  public static final MarketFieldEnum MID = new MarketFieldEnum("MID", 30);
  public static final MarketFieldEnum LAST_WEEK_LOW = new MarketFieldEnum("LAST_WEEK_LOW", 28);
  public static final MarketFieldEnum MID_DAILY_HIGH = new MarketFieldEnum("MID_DAILY_HIGH", 33);
  public static final MarketFieldEnum MID_CHANGE_PERCENT = new MarketFieldEnum("MID_CHANGE_PERCENT", 32);
  public static final MarketFieldEnum LAST_CHANGE_PERCENT = new MarketFieldEnum("LAST_CHANGE_PERCENT", 22);
  public static final MarketFieldEnum BID_WEEK_HIGH = new MarketFieldEnum("BID_WEEK_HIGH", 17);
  public static final MarketFieldEnum BID_WEEK_LOW = new MarketFieldEnum("BID_WEEK_LOW", 18);
  /**
   * LAST at 20 starts the LAST series right after BID_YEAR_HIGH (19).
   */
  public static final MarketFieldEnum LAST = new MarketFieldEnum("LAST", 20);
  public static final MarketFieldEnum BID_YEAR_HIGH = new MarketFieldEnum("BID_YEAR_HIGH", 19);
  public static final MarketFieldEnum LAST_CHANGE = new MarketFieldEnum("LAST_CHANGE", 21);
  public static final MarketFieldEnum MID_YEAR_HIGH = new MarketFieldEnum("MID_YEAR_HIGH", 39);
  public static final MarketFieldEnum MID_WEEK_HIGH = new MarketFieldEnum("MID_WEEK_HIGH", 37);
  public static final MarketFieldEnum MID_PREVIOUS_CLOSE = new MarketFieldEnum("MID_PREVIOUS_CLOSE", 36);
  public static final MarketFieldEnum MID_WEEK_LOW = new MarketFieldEnum("MID_WEEK_LOW", 38);
  public static final MarketFieldEnum LAST_DAILY_HIGH = new MarketFieldEnum("LAST_DAILY_HIGH", 23);
  public static final MarketFieldEnum ASK_WEEK_LOW = new MarketFieldEnum("ASK_WEEK_LOW", 8);
  /**
   * ASK sorts first alphabetically, so its code is 0.
   */
  public static final MarketFieldEnum ASK = new MarketFieldEnum("ASK", 0);
  public static final MarketFieldEnum ASK_CHANGE = new MarketFieldEnum("ASK_CHANGE", 1);
  public static final MarketFieldEnum ASK_PREVIOUS_CLOSE = new MarketFieldEnum("ASK_PREVIOUS_CLOSE", 6);
  public static final MarketFieldEnum ASK_WEEK_HIGH = new MarketFieldEnum("ASK_WEEK_HIGH", 7);
  public static final MarketFieldEnum ASK_CHANGE_PERCENT = new MarketFieldEnum("ASK_CHANGE_PERCENT", 2);
  public static final MarketFieldEnum ASK_DAILY_LOW = new MarketFieldEnum("ASK_DAILY_LOW", 4);
  public static final MarketFieldEnum ASK_OPEN = new MarketFieldEnum("ASK_OPEN", 5);
  public static final MarketFieldEnum ASK_YEAR_HIGH = new MarketFieldEnum("ASK_YEAR_HIGH", 9);
  /**
   * BID starts at 10 because the ASK series occupies 0 through 9.
   */
  public static final MarketFieldEnum BID = new MarketFieldEnum("BID", 10);
  public static final MarketFieldEnum BID_CHANGE = new MarketFieldEnum("BID_CHANGE", 11);
  public static final MarketFieldEnum BID_CHANGE_PERCENT = new MarketFieldEnum("BID_CHANGE_PERCENT", 12);
  public static final MarketFieldEnum BID_DAILY_HIGH = new MarketFieldEnum("BID_DAILY_HIGH", 13);
  public static final MarketFieldEnum BID_DAILY_LOW = new MarketFieldEnum("BID_DAILY_LOW", 14);
  public static final MarketFieldEnum BID_OPEN = new MarketFieldEnum("BID_OPEN", 15);
  public static final MarketFieldEnum BID_PREVIOUS_CLOSE = new MarketFieldEnum("BID_PREVIOUS_CLOSE", 16);
  public static final MarketFieldEnum ASK_DAILY_HIGH = new MarketFieldEnum("ASK_DAILY_HIGH", 3);

  /**
   * Alias for LAST_PREVIOUS_CLOSE, not a new instance; it shares code 26 and is not registered
   * twice.
   */
  public static final MarketFieldEnum DEFAULT = LAST_PREVIOUS_CLOSE;

  static {
    // Runs after every constant above is assigned, since static initializers execute in textual
    // order; placed above the declarations, it would add nulls. Each put/add pair keeps the name
    // map and the position list in step, and the adds must run in exactly this sequence because
    // fromCode treats position as code.
    valuesByName.put("ASK", ASK);
    values.add(ASK);
    valuesByName.put("ASK_CHANGE", ASK_CHANGE);
    values.add(ASK_CHANGE);
    valuesByName.put("ASK_CHANGE_PERCENT", ASK_CHANGE_PERCENT);
    values.add(ASK_CHANGE_PERCENT);
    valuesByName.put("ASK_DAILY_HIGH", ASK_DAILY_HIGH);
    values.add(ASK_DAILY_HIGH);
    valuesByName.put("ASK_DAILY_LOW", ASK_DAILY_LOW);
    values.add(ASK_DAILY_LOW);
    valuesByName.put("ASK_OPEN", ASK_OPEN);
    values.add(ASK_OPEN);
    valuesByName.put("ASK_PREVIOUS_CLOSE", ASK_PREVIOUS_CLOSE);
    values.add(ASK_PREVIOUS_CLOSE);
    valuesByName.put("ASK_WEEK_HIGH", ASK_WEEK_HIGH);
    values.add(ASK_WEEK_HIGH);
    valuesByName.put("ASK_WEEK_LOW", ASK_WEEK_LOW);
    values.add(ASK_WEEK_LOW);
    valuesByName.put("ASK_YEAR_HIGH", ASK_YEAR_HIGH);
    values.add(ASK_YEAR_HIGH);
    // Each pair lands at the next index. BID_OPEN is the sixth BID entry, so it lands at 10 + 5 =
    // 15, its declared code.
    valuesByName.put("BID", BID);
    values.add(BID);
    valuesByName.put("BID_CHANGE", BID_CHANGE);
    values.add(BID_CHANGE);
    valuesByName.put("BID_CHANGE_PERCENT", BID_CHANGE_PERCENT);
    values.add(BID_CHANGE_PERCENT);
    valuesByName.put("BID_DAILY_HIGH", BID_DAILY_HIGH);
    values.add(BID_DAILY_HIGH);
    valuesByName.put("BID_DAILY_LOW", BID_DAILY_LOW);
    values.add(BID_DAILY_LOW);
    valuesByName.put("BID_OPEN", BID_OPEN);
    values.add(BID_OPEN);
    valuesByName.put("BID_PREVIOUS_CLOSE", BID_PREVIOUS_CLOSE);
    values.add(BID_PREVIOUS_CLOSE);
    valuesByName.put("BID_WEEK_HIGH", BID_WEEK_HIGH);
    values.add(BID_WEEK_HIGH);
    valuesByName.put("BID_WEEK_LOW", BID_WEEK_LOW);
    values.add(BID_WEEK_LOW);
    valuesByName.put("BID_YEAR_HIGH", BID_YEAR_HIGH);
    values.add(BID_YEAR_HIGH);
    // LAST is the 21st entry added, so it sits at index 20.
    valuesByName.put("LAST", LAST);
    values.add(LAST);
    valuesByName.put("LAST_CHANGE", LAST_CHANGE);
    values.add(LAST_CHANGE);
    valuesByName.put("LAST_CHANGE_PERCENT", LAST_CHANGE_PERCENT);
    values.add(LAST_CHANGE_PERCENT);
    valuesByName.put("LAST_DAILY_HIGH", LAST_DAILY_HIGH);
    values.add(LAST_DAILY_HIGH);
    valuesByName.put("LAST_DAILY_LOW", LAST_DAILY_LOW);
    values.add(LAST_DAILY_LOW);
    valuesByName.put("LAST_OPEN", LAST_OPEN);
    values.add(LAST_OPEN);
    valuesByName.put("LAST_PREVIOUS_CLOSE", LAST_PREVIOUS_CLOSE);
    values.add(LAST_PREVIOUS_CLOSE);
    valuesByName.put("LAST_WEEK_HIGH", LAST_WEEK_HIGH);
    values.add(LAST_WEEK_HIGH);
    valuesByName.put("LAST_WEEK_LOW", LAST_WEEK_LOW);
    values.add(LAST_WEEK_LOW);
    valuesByName.put("LAST_YEAR_HIGH", LAST_YEAR_HIGH);
    values.add(LAST_YEAR_HIGH);
    // MID is added after 30 earlier entries, placing it at index 30. The final MID_YEAR_HIGH lands
    // at 39, making values.size() 40.
    valuesByName.put("MID", MID);
    values.add(MID);
    valuesByName.put("MID_CHANGE", MID_CHANGE);
    values.add(MID_CHANGE);
    valuesByName.put("MID_CHANGE_PERCENT", MID_CHANGE_PERCENT);
    values.add(MID_CHANGE_PERCENT);
    valuesByName.put("MID_DAILY_HIGH", MID_DAILY_HIGH);
    values.add(MID_DAILY_HIGH);
    valuesByName.put("MID_DAILY_LOW", MID_DAILY_LOW);
    values.add(MID_DAILY_LOW);
    valuesByName.put("MID_OPEN", MID_OPEN);
    values.add(MID_OPEN);
    valuesByName.put("MID_PREVIOUS_CLOSE", MID_PREVIOUS_CLOSE);
    values.add(MID_PREVIOUS_CLOSE);
    valuesByName.put("MID_WEEK_HIGH", MID_WEEK_HIGH);
    values.add(MID_WEEK_HIGH);
    valuesByName.put("MID_WEEK_LOW", MID_WEEK_LOW);
    values.add(MID_WEEK_LOW);
    valuesByName.put("MID_YEAR_HIGH", MID_YEAR_HIGH);
    values.add(MID_YEAR_HIGH);
  }

  /**
   * Public, so any caller can build an instance with an arbitrary name and code; such instances
   * are never added to values or valuesByName.
   */
  public MarketFieldEnum(String name, int code) {
    super(name, code);
  }

  /**
   * Creates an instance through BaseEnum's no-argument constructor without passing a name or code;
   * it is not registered.
   */
  public MarketFieldEnum() {
  }

  /**
   * Decodes by position: fromCode(26) returns values.get(26), which is LAST_PREVIOUS_CLOSE.
   */
  public static MarketFieldEnum fromCode(int code) {
    // The valid range is 0 to 39; 40 or any negative code skips the list.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    // Passes the requested code to the constructor under the name "<Unknown>". A new object is
    // made on every miss.
    return new MarketFieldEnum("<Unknown>", code);
  }

  /**
   * Instance form of fromCode, overriding BaseEnum so code holding only an instance can decode.
   * The receiver's own value plays no part.
   */
  @Override
  public MarketFieldEnum forCode(int code) {
    return fromCode(code);
  }

}
