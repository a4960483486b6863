/*
 * Defines three fixed status values on top of BaseEnum, each built with a name and an ordinal. A
 * static block registers them in NAME_MAP by name and in VALUE_LIST by position, and fromOrdinal
 * and forCode turn a numeric code back into a value through that list. Both serialization hooks
 * let BaseEnum's hook run first, then throw for protocol versions below 63.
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
 * Liquidation status
 */
public final class LiquidationStatusEnum extends BaseEnum<LiquidationStatusEnum> {

  /**
   * Declared ahead of the constants so both collections exist before the static block fills them.
   */
  public static final List<LiquidationStatusEnum> VALUE_LIST = new ArrayList<>();
  public static final Map<String, LiquidationStatusEnum> NAME_MAP = new HashMap<>();
  
  public static final LiquidationStatusEnum COMPLETED = new LiquidationStatusEnum("LIQUIDATION_COMPLETED", 0);
  public static final LiquidationStatusEnum STARTED = new LiquidationStatusEnum("LIQUIDATION_STARTED", 1);
  public static final LiquidationStatusEnum UNDEFINED = new LiquidationStatusEnum("UNDEFINED", 2);

  static {
    NAME_MAP.put("LIQUIDATION_COMPLETED", COMPLETED);
    VALUE_LIST.add(COMPLETED);
    
    NAME_MAP.put("LIQUIDATION_STARTED", STARTED);
    VALUE_LIST.add(STARTED);
    
    NAME_MAP.put("UNDEFINED", UNDEFINED);
    VALUE_LIST.add(UNDEFINED);
  }

  public LiquidationStatusEnum() {
  }

  public LiquidationStatusEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  /**
   * Codes 0 to 2 return the shared constants, e.g. 1 gives STARTED; 3 or -1 gives a fresh instance
   * named "<Unknown>" that keeps that code.
   */
  public static LiquidationStatusEnum fromOrdinal(int ordinal) {
    return (ordinal >= 0 && ordinal < VALUE_LIST.size()) ? VALUE_LIST.get(ordinal) : new LiquidationStatusEnum("<Unknown>", ordinal);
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
  public LiquidationStatusEnum forCode(int code) {
    return fromOrdinal(code);
  }
}
