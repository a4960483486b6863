/*
 * Defines the three liquidation type values DRAWDOWN, TARGET and UNDEFINED as BaseEnum instances,
 * registered by name in NAME_MAP and by position in VALUE_LIST. Numeric codes map back to values
 * through fromOrdinal, which forCode calls. Reading or writing a value first runs BaseEnum's hook,
 * then fails with InvalidObjectException if the stream's protocol version is under 63.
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
 * Liquidation type
 */
public final class PropLiquidationTypeEnum extends BaseEnum<PropLiquidationTypeEnum> {

  public static final List<PropLiquidationTypeEnum> VALUE_LIST = new ArrayList<>();
  public static final Map<String, PropLiquidationTypeEnum> NAME_MAP = new HashMap<>();
  
  public static final PropLiquidationTypeEnum DRAWDOWN = new PropLiquidationTypeEnum("DRAWDOWN", 0);
  public static final PropLiquidationTypeEnum TARGET = new PropLiquidationTypeEnum("TARGET", 1);
  public static final PropLiquidationTypeEnum UNDEFINED = new PropLiquidationTypeEnum("UNDEFINED", 2);

  static {
    // Adds follow ordinal order, so VALUE_LIST.get(n) returns the constant whose ordinal is n;
    // fromOrdinal relies on this.
    NAME_MAP.put("DRAWDOWN", DRAWDOWN);
    VALUE_LIST.add(DRAWDOWN);
    
    NAME_MAP.put("TARGET", TARGET);
    VALUE_LIST.add(TARGET);
    
    NAME_MAP.put("UNDEFINED", UNDEFINED);
    VALUE_LIST.add(UNDEFINED);
  }

  public PropLiquidationTypeEnum() {
  }

  public PropLiquidationTypeEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  public static PropLiquidationTypeEnum fromOrdinal(int ordinal) {
    // Out-of-range codes such as 5 are not rejected: a new instance named "<Unknown>" keeps the
    // code, and fromOrdinal does not add it to NAME_MAP or VALUE_LIST.
    return (ordinal >= 0 && ordinal < VALUE_LIST.size()) ? VALUE_LIST.get(ordinal) : new PropLiquidationTypeEnum("<Unknown>", ordinal);
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int version = out.getProtocolVersion();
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
  public PropLiquidationTypeEnum forCode(int code) {
    return fromOrdinal(code);
  }
}
