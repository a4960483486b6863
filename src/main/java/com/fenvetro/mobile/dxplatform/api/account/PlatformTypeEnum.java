/*
 * Wire enumeration of the platform kinds DEMO, LIVE and UNDEFINED with codes 0 to 2, looked up by
 * name through valuesByName or by code through fromCode. The collections are declared above the
 * constants and the static block, so they already exist when the block registers each constant in
 * code order.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class PlatformTypeEnum extends BaseEnum<PlatformTypeEnum> {

  public static final List<PlatformTypeEnum> values = new ArrayList<PlatformTypeEnum>();
  public static final Map<String, PlatformTypeEnum> valuesByName = new HashMap<String, PlatformTypeEnum>();

  public static final PlatformTypeEnum UNDEFINED = new PlatformTypeEnum("UNDEFINED", 2);
  public static final PlatformTypeEnum DEMO = new PlatformTypeEnum("DEMO", 0);
  public static final PlatformTypeEnum LIVE = new PlatformTypeEnum("LIVE", 1);

  /**
   * DEFAULT points at UNDEFINED, the last code, 2.
   */
  public static final PlatformTypeEnum DEFAULT = UNDEFINED;

  static {
    valuesByName.put("DEMO", DEMO);
    values.add(DEMO);
    valuesByName.put("LIVE", LIVE);
    values.add(LIVE);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  public PlatformTypeEnum(String name, int code) {
    super(name, code);
  }

  public PlatformTypeEnum() {
  }

  /**
   * fromCode(0) gives DEMO; any code outside 0 to 2 gives a fresh "<Unknown>" instance on each
   * call, so two unknown results are separate objects.
   */
  public static PlatformTypeEnum fromCode(int code) {
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new PlatformTypeEnum("<Unknown>", code);
  }

  @Override
  public PlatformTypeEnum forCode(int code) {
    return fromCode(code);
  }

}
