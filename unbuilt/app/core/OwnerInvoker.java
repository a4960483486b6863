/*
 * Function0 whose invoke returns Owner.computeValue for the stored owner; the call is run again on
 * each invoke.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class OwnerInvoker implements Function0 {

  public final Owner owner;

  public OwnerInvoker(Owner owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    return Owner.computeValue(owner);
  }
}
