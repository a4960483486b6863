package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseEnum;

/**
 * The empty payload: one shared constant, sent by its constant id.
 */
public final class VoidTO extends BaseEnum<VoidTO> {
  public static final VoidTO EMPTY = new VoidTO("EMPTY", 0);

  public VoidTO(String name, int code) {
    super(name, code);
  }

  public VoidTO() {
  }

  @Override
  public VoidTO forCode(int code) {
    return code == 0 ? EMPTY : new VoidTO("<Unknown>", code);
  }
}
