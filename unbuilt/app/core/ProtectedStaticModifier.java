/*
 * Singleton access modifier named protected_static that renders as protected with an inline
 * comment and belongs to the Protected group.
 */
package app.core;

public final class ProtectedStaticModifier extends AccessModifier {
   public static final ProtectedStaticModifier INSTANCE = new ProtectedStaticModifier();

   public ProtectedStaticModifier() {
      super("protected_static", true);
   }

   @Override
   public String renderName() {
      return "protected/*protected static*/";
   }

   @Override
   public AccessModifier getGroup() {
      return StandardModifiers.Protected.INSTANCE;
   }
}
