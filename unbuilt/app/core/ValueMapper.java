package app.core;

public interface ValueMapper {

  /**
   * Maps one value to another.
   */
  Object apply(Object input);
}
