/*
 * Function1 adapter that captures a member scope and a resolver context. When invoked, it forwards
 * both, along with the given name, to the static LazyJavaClassMemberScope.m0.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;

public class MemberScopeInvoker implements Function1 {
    public final LazyJavaClassMemberScope scope;
    public final ResolverContext context;

    public MemberScopeInvoker(LazyJavaClassMemberScope scope, ResolverContext context) {
        this.scope = scope;
        this.context = context;
    }

    @Override
    public Object invoke(Object name) {
        // The argument is cast to Name, so any other type throws ClassCastException.
        return LazyJavaClassMemberScope.m0(scope, context, (Name) name);
    }
}
