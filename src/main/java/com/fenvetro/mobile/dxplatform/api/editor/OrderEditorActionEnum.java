/*
 * Enumerates the four order editor actions (CHECK, MODIFY, PREPARE and UNDEFINED) and resolves
 * integer codes to the shared constants. Registration in the static block is alphabetical, which
 * puts CHECK at 0 and UNDEFINED at 3.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire enum; a constant's code is its index in values, in name order.
 */
public final class OrderEditorActionEnum extends BaseEnum<OrderEditorActionEnum> {

  public static final List<OrderEditorActionEnum> values = new ArrayList<OrderEditorActionEnum>();
  public static final Map<String, OrderEditorActionEnum> valuesByName = new HashMap<String, OrderEditorActionEnum>();

  public static final OrderEditorActionEnum PREPARE = new OrderEditorActionEnum("PREPARE", 2);
  public static final OrderEditorActionEnum UNDEFINED = new OrderEditorActionEnum("UNDEFINED", 3);
  public static final OrderEditorActionEnum MODIFY = new OrderEditorActionEnum("MODIFY", 1);
  public static final OrderEditorActionEnum CHECK = new OrderEditorActionEnum("CHECK", 0);

  /**
   * PREPARE is the default rather than UNDEFINED; DEFAULT is the same object, with code 2.
   */
  public static final OrderEditorActionEnum DEFAULT = PREPARE;

  static {
    valuesByName.put("CHECK", CHECK);
    values.add(CHECK);
    valuesByName.put("MODIFY", MODIFY);
    values.add(MODIFY);
    valuesByName.put("PREPARE", PREPARE);
    values.add(PREPARE);
    valuesByName.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
  }

  /**
   * The constructor registers nothing; only the static block puts constants into values and
   * valuesByName.
   */
  public OrderEditorActionEnum(String name, int code) {
    super(name, code);
  }

  public OrderEditorActionEnum() {
  }

  public static OrderEditorActionEnum fromCode(int code) {
    // Code 3 returns the registered UNDEFINED constant, while 4 yields a new "<Unknown>" object
    // that is not == to any constant.
    if (code >= 0 && code < values.size()) {
      return values.get(code);
    }
    return new OrderEditorActionEnum("<Unknown>", code);
  }

  @Override
  public OrderEditorActionEnum forCode(int code) {
    return fromCode(code);
  }

}
