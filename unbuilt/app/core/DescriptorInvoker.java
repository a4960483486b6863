/*
 * Function0 that, when invoked, passes the stored KDeclarationContainerImpl to
 * KDeclarationContainerImpl.b.a and returns that result.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;

public class DescriptorInvoker implements Function0 {
  public final KDeclarationContainerImpl container;

  public DescriptorInvoker(KDeclarationContainerImpl container) {
    this.container = container;
  }

  @Override
  public Object invoke() {
    return KDeclarationContainerImpl.b.a(container);
  }
}
