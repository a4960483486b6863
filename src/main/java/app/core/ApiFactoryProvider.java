/*
 * Dagger factory base whose static method asks the ServiceModule for an ApiFactory built from the
 * pipe factory and rejects a null result.
 */
package app.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApiFactoryProvider implements Factory<ApiFactory> {

  public static ApiFactory provideApiFactory(ServiceModule module, PipeFactory pipeFactory) {
    return Preconditions.checkNotNull(module.provide(pipeFactory));
  }
}
