/*
 * Both methods return TypeAdjustments.adjust applied to the type with arguments false, 1 and null.
 */
package app.core;

public abstract class FlowNormalizer {
  public static final TypeConstructor normalize(TypeConstructor type) {
    return normalizeType(type);
  }

  public static final TypeConstructor normalizeType(TypeConstructor type) {
    return TypeAdjustments.adjust(type, false, 1, null);
  }
}
