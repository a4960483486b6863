/*
 * Stateless singleton function that casts its argument to ParameterSource and returns
 * ClassDescriptorImpl.fromSource of it.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ResultMapper3 implements Function1 {
    public static final ResultMapper3 INSTANCE = new ResultMapper3();

    @Override
    public Object invoke(Object parameterSource) {
        return ClassDescriptorImpl.fromSource((ParameterSource) parameterSource);
    }
}
