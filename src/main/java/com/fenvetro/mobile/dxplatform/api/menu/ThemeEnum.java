/*
 * Defines a two-value theme choice, DARK with code 0 and LIGHT with code 1, registered in an index
 * list and a name map. fromId maps a code to its constant and forCode delegates to it. Both
 * transport hooks reject protocol versions below 57.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DataReader;
import app.core.DataWriter;

public final class ThemeEnum extends BaseEnum<ThemeEnum> {
  public static final List<ThemeEnum> VALUES = new ArrayList<>();
  public static final Map<String, ThemeEnum> BY_NAME = new HashMap<>();
  public static final ThemeEnum DARK = new ThemeEnum("DARK", 0);
  public static final ThemeEnum LIGHT = new ThemeEnum("LIGHT", 1);

  static {
    // DARK is added first so its list index equals its code. fromId(1) then returns LIGHT, while
    // fromId(2) creates a new unknown value.
    BY_NAME.put("DARK", DARK);
    VALUES.add(DARK);
    BY_NAME.put("LIGHT", LIGHT);
    VALUES.add(LIGHT);
  }

  public ThemeEnum(String name, int code) {
    super(name, code);
  }

  public ThemeEnum() {
  }

  // Codes outside the known range produce a fresh "<Unknown>" value instead of failing.
  public static ThemeEnum fromId(int id) {
    if (id >= 0 && id < VALUES.size()) {
      return VALUES.get(id);
    } else {
      return new ThemeEnum("<Unknown>", id);
    }
  }

  @Override
  public ThemeEnum forCode(int code) {
    return fromId(code);
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int protocolVersion = in.getProtocolVersion();
    // MenuRequestTO uses the same 57 cutoff for the theme field it carries.
    if (protocolVersion < 57) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int protocolVersion = out.getProtocolVersion();
    if (protocolVersion < 57) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
  }
}
