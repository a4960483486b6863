/*
 * Defines a fixed set of display styles for a menu item, each pairing a name with a numeric code
 * carried by the shared enum base. Constants are registered in a list indexed by code and a map
 * keyed by name, and decoding goes from forCode to fromId. Both transport hooks refuse protocol
 * versions below 58.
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

public final class MenuItemDisplayTypeEnum extends BaseEnum<MenuItemDisplayTypeEnum> {
  public static final List<MenuItemDisplayTypeEnum> VALUES = new ArrayList<>();
  public static final Map<String, MenuItemDisplayTypeEnum> BY_NAME = new HashMap<>();
  public static final MenuItemDisplayTypeEnum PRIMARY_BUTTON = new MenuItemDisplayTypeEnum("PRIMARY_BUTTON", 1);
  public static final MenuItemDisplayTypeEnum MENU_ITEM = new MenuItemDisplayTypeEnum("MENU_ITEM", 0);

  static {
    // Registration follows the codes, not the declaration order. MENU_ITEM (code 0) goes in first
    // so that VALUES.get(code) returns the constant with that code; fromId(1) therefore yields
    // PRIMARY_BUTTON.
    BY_NAME.put("MENU_ITEM", MENU_ITEM);
    VALUES.add(MENU_ITEM);
    BY_NAME.put("PRIMARY_BUTTON", PRIMARY_BUTTON);
    VALUES.add(PRIMARY_BUTTON);
  }

  public MenuItemDisplayTypeEnum(String name, int code) {
    super(name, code);
  }

  public MenuItemDisplayTypeEnum() {
  }

  // Codes outside the known range produce a fresh "<Unknown>" value instead of failing.
  public static MenuItemDisplayTypeEnum fromId(int id) {
    if (id >= 0 && id < VALUES.size()) {
      return VALUES.get(id);
    } else {
      return new MenuItemDisplayTypeEnum("<Unknown>", id);
    }
  }

  @Override
  public MenuItemDisplayTypeEnum forCode(int code) {
    return fromId(code);
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int protocolVersion = in.getProtocolVersion();
    // Versions up to 57 are rejected. MenuItemTO writes its displayType field only from 58 on, so
    // the two cutoffs agree.
    if (protocolVersion < 58) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int protocolVersion = out.getProtocolVersion();
    if (protocolVersion < 58) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
  }
}
