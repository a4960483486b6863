/*
 * Defines a fixed set of menu item kinds, each a name with a numeric code handled by the shared
 * enum base. The constants are registered in a list indexed by code and a map keyed by name.
 * forCode delegates to fromId for decoding, and both transport hooks reject protocol versions
 * below 57.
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

public final class MenuItemTypeEnum extends BaseEnum<MenuItemTypeEnum> {
  public static final List<MenuItemTypeEnum> VALUES = new ArrayList<>();
  public static final Map<String, MenuItemTypeEnum> BY_NAME = new HashMap<>();
  public static final MenuItemTypeEnum IN_APP = new MenuItemTypeEnum("IN_APP", 2);
  public static final MenuItemTypeEnum INTERNAL_WEB = new MenuItemTypeEnum("INTERNAL_WEB", 1);
  public static final MenuItemTypeEnum EXTERNAL_WEB = new MenuItemTypeEnum("EXTERNAL_WEB", 0);
  public static final MenuItemTypeEnum SEPARATOR = new MenuItemTypeEnum("SEPARATOR", 3);
  public static final MenuItemTypeEnum TITLE = new MenuItemTypeEnum("TITLE", 4);

  static {
    // VALUES must hold the constants in code order, from EXTERNAL_WEB (0) through TITLE (4),
    // because fromId uses the code as a list index. For example, fromId(2) returns IN_APP even
    // though IN_APP is declared first.
    BY_NAME.put("EXTERNAL_WEB", EXTERNAL_WEB);
    VALUES.add(EXTERNAL_WEB);
    BY_NAME.put("INTERNAL_WEB", INTERNAL_WEB);
    VALUES.add(INTERNAL_WEB);
    BY_NAME.put("IN_APP", IN_APP);
    VALUES.add(IN_APP);
    BY_NAME.put("SEPARATOR", SEPARATOR);
    VALUES.add(SEPARATOR);
    BY_NAME.put("TITLE", TITLE);
    VALUES.add(TITLE);
  }

  public MenuItemTypeEnum(String name, int code) {
    super(name, code);
  }

  public MenuItemTypeEnum() {
  }

  // Codes outside the known range produce a fresh "<Unknown>" value instead of failing.
  public static MenuItemTypeEnum fromId(int id) {
    // With five registered values, the accepted range is 0 to 4; fromId(5) or fromId(-1) takes the
    // unknown branch.
    if (id >= 0 && id < VALUES.size()) {
      return VALUES.get(id);
    } else {
      return new MenuItemTypeEnum("<Unknown>", id);
    }
  }

  @Override
  public MenuItemTypeEnum forCode(int code) {
    return fromId(code);
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int protocolVersion = in.getProtocolVersion();
    // Versions up to 56 throw. MenuItemTO writes its type field only from version 57 on.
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
