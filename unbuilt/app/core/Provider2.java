package app.core;

/**
 * Supplies an Observable on each get call.
 */
public interface Provider2 {

  public abstract Observable get();
}
