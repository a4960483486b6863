/*
 * Deferred call: invoke keeps no result of its own and runs TypeOwner.compute with the stored
 * checker and owner each time it is called.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class CheckerInvoker implements Function0 {

  public final kotlin.reflect.jvm.internal.impl.types.checker.c checker;
  public final TypeOwner owner;

  public CheckerInvoker(kotlin.reflect.jvm.internal.impl.types.checker.c checker, TypeOwner owner) {
    this.checker = checker;
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    return TypeOwner.compute(checker, owner);
  }

}
