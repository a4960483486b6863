/*
 * Function0 that, on each invoke, returns ArgumentHolder.resolve applied to the stored source.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class LazyArgumentGetter implements Function0 {

  public final ArgumentHolder source;

  public LazyArgumentGetter(ArgumentHolder source) {
    this.source = source;
  }

  @Override
  public Object invoke() {
    return ArgumentHolder.resolve(source);
  }
}
