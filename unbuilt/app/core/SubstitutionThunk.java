/*
 * A one-argument function that casts its argument and hands it, with the owner, to
 * SubstitutionOwner.substitute, returning that call's result.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class SubstitutionThunk implements Function1 {
    public final SubstitutionOwner owner;

    public SubstitutionThunk(SubstitutionOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return SubstitutionOwner.substitute(this.owner, (kotlin.reflect.jvm.internal.impl.types.checker.c) arg);
    }
}
