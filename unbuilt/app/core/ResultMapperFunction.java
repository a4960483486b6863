/*
 * Shared function object that casts its argument to ResultValue and returns ResultMapping.map of
 * it.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ResultMapperFunction implements Function1 {

    public static final ResultMapperFunction INSTANCE = new ResultMapperFunction();

    @Override
    public Object invoke(Object obj) {
        return ResultMapping.map((ResultValue) obj);
    }
}
