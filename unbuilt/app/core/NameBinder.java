/*
 * Function1 that binds the stored name to its argument through RequestHelper.bind. A non-null
 * argument that is not an OptionsRegistry.Group.Entry throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class NameBinder implements Function1 {

  public final String name;

  public NameBinder(String name) {
    this.name = name;
  }

  @Override
  public Object invoke(Object bind) {
    return RequestHelper.bind(name, (OptionsRegistry.Group.Entry) bind);
  }
}
