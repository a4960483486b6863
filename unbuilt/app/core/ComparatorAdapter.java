/*
 * Exposes one shared Function2 that casts both arguments to DeclarationOwner and returns the
 * result of a static helper called with them.
 */
package app.core;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument function comparing two {@link DeclarationOwner}s.
 */
public class ComparatorAdapter implements Function2 {
    /**
     * The class holds no state, so this single instance serves every caller.
     */
    public static final ComparatorAdapter INSTANCE = new ComparatorAdapter();

    @Override
    public Object invoke(Object first, Object second) {
        // Arguments that are not DeclarationOwner instances fail here with ClassCastException.
        return kotlin.reflect.jvm.internal.impl.resolve.a.b((DeclarationOwner) first, (DeclarationOwner) second);
    }
}
