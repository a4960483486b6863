/*
 * Callable that, when run, checks that the owner's engine is ready and then queries its store with
 * the stored key, scope and filter, returning that query result. The engine is looked up once per
 * step.
 */
package app.core;

import java.util.concurrent.Callable;

public final class DatabaseQueryTask implements Callable {
  public final String key;

  public final String scope;

  public final String filter;

  public final ServiceHost owner;

  public DatabaseQueryTask(ServiceHost owner, String key, String scope, String filter) {
    this.key = key;
    this.scope = scope;
    this.filter = filter;
    this.owner = owner;
  }

  @Override
  public final Object call() {
    ServiceHost.engine(owner).verifyReady();
    return ServiceHost.engine(owner).getStore().query(key, scope, filter);
  }
}
