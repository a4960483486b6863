package app.core;

import kotlin.jvm.functions.Function1;

/** Resolves a model key through the shared resolver. */
public class ModelMapperFunction implements Function1 {

    public static final ModelMapperFunction INSTANCE = new ModelMapperFunction();

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException if the argument is not a ModelKey.
        return MemberResolver.INSTANCE.resolve((ModelKey) obj);
    }
}
