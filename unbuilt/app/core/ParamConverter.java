/*
 * Singleton Function1 that casts its argument to DeclarationOwner and returns
 * DeclarationUtils.isNotCompanionObjectDeclaration for it.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ParamConverter implements Function1 {
    public static final ParamConverter INSTANCE = new ParamConverter();

    @Override
    public Object invoke(Object declaration) {
        return DeclarationUtils.isNotCompanionObjectDeclaration((DeclarationOwner) declaration);
    }
}
