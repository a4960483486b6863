/*
 * Singleton Function1 that casts its input to QueryInput and returns QueryConversions.convert of
 * it.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class QueryConverter implements Function1 {
    public static final QueryConverter INSTANCE = new QueryConverter();

    @Override
    public Object invoke(Object input) {
        return QueryConversions.convert((QueryInput) input);
    }
}
