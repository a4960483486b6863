/*
 * Function that maps one ResultItem through ResultItems.map. It is shared as a single stateless
 * instance.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ResultMapper implements Function1 {
    public static final ResultMapper instance = new ResultMapper();

    @Override
    public Object invoke(Object obj) {
        return ResultItems.map((ResultItem) obj);
    }
}
