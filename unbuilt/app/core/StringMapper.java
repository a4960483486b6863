/*
 * A Kotlin Function1 singleton that casts its input to String and returns StringConverter.convert
 * of it. Any non-String input throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class StringMapper implements Function1 {
    public static final StringMapper INSTANCE = new StringMapper();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        String o = (String) obj;
        return StringConverter.convert(o);
    }
}
