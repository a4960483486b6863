/*
 * Captures an owner and a checker and defers TypeOwner.checkSubtype on them until invoke. The work
 * runs only when, and as often as, the function is called.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class TypeCheckerThunk implements Function0 {
    public final TypeOwner owner;
    public final kotlin.reflect.jvm.internal.impl.types.checker.c checker;

    public TypeCheckerThunk(TypeOwner owner, kotlin.reflect.jvm.internal.impl.types.checker.c checker) {
        this.owner = owner;
        this.checker = checker;
    }

    @Override
    public Object invoke() {
        return TypeOwner.checkSubtype(this.owner, this.checker);
    }
}
