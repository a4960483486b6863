/*
 * A Function1 that casts its argument to ClassScope and returns TypeMapper.mapScope for the stored
 * mapper and that scope. Any other argument type throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class OwnerFunction implements Function1 {
    public final TypeMapper mapper;

    public OwnerFunction(final TypeMapper ownerFn) {
        this.mapper = ownerFn;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(final Object obj) {
        return TypeMapper.mapScope(this.mapper, (ClassScope) obj);
    }
}
