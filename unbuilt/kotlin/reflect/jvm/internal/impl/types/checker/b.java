/*
 * Declares two boolean checks on pairs of CheckedType values and a nested one-method check on
 * TypeCheckable pairs. It also holds a constant a_4 set from e.b_4.a().
 */
package kotlin.reflect.jvm.internal.impl.types.checker;

import app.core.CheckedType;
import app.core.TypeCheckable;

public interface b {
    b a_4 = e.b_4.a();

    public interface a {
        boolean a(TypeCheckable subType, TypeCheckable superType);
    }

    boolean b(CheckedType first, CheckedType second);

    boolean c(CheckedType subType, CheckedType superType);
}
