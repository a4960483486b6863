/*
 * Zero-argument function that, when invoked, passes the captured scope to the static
 * LazyJavaClassMemberScope.r0 and returns its result.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;

public class ClassMemberScopeGetter implements Function0 {
    public final LazyJavaClassMemberScope scope;

    public ClassMemberScopeGetter(LazyJavaClassMemberScope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return LazyJavaClassMemberScope.r0(this.scope);
    }
}
