/*
 * Defines three unit values, CURRENCY, PERCENT and UNDEFINED, as BaseEnum instances kept in a name
 * map and in a list ordered by position. fromOrdinal, which forCode calls, resolves codes through
 * the list, and both serialization hooks reject protocol versions below 63 once BaseEnum's hook
 * has run.
 */
package com.fenvetro.mobile.dxplatform.api.events.prop;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DataReader;
import app.core.DataWriter;

/**
 * Type of threshold value
 */
public final class UnitTypeEnum extends BaseEnum<UnitTypeEnum> {

  /**
   * Must stay declared before the constants; static initializers run in source order, so the
   * collections exist when the static block adds to them.
   */
  public static final List<UnitTypeEnum> VALUE_LIST = new ArrayList<>();
  public static final Map<String, UnitTypeEnum> NAME_MAP = new HashMap<>();
  
  public static final UnitTypeEnum CURRENCY = new UnitTypeEnum("CURRENCY", 0);
  public static final UnitTypeEnum PERCENT = new UnitTypeEnum("PERCENT", 1);
  public static final UnitTypeEnum UNDEFINED = new UnitTypeEnum("UNDEFINED", 2);

  static {
    NAME_MAP.put("CURRENCY", CURRENCY);
    VALUE_LIST.add(CURRENCY);
    
    NAME_MAP.put("PERCENT", PERCENT);
    VALUE_LIST.add(PERCENT);
    
    NAME_MAP.put("UNDEFINED", UNDEFINED);
    VALUE_LIST.add(UNDEFINED);
  }

  public UnitTypeEnum() {
  }

  public UnitTypeEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  /**
   * For example, code 0 yields CURRENCY, while code 7 yields a new "<Unknown>" instance holding 7.
   */
  public static UnitTypeEnum fromOrdinal(int ordinal) {
    return (ordinal >= 0 && ordinal < VALUE_LIST.size()) ? VALUE_LIST.get(ordinal) : new UnitTypeEnum("<Unknown>", ordinal);
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int version = out.getProtocolVersion();
    // The check runs after super.onMessageSent, so BaseEnum's hook has already run when this
    // throws.
    if (version < 63) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int version = in.getProtocolVersion();
    if (version < 63) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }
  }

  @Override
  public UnitTypeEnum forCode(int code) {
    return fromOrdinal(code);
  }
}
