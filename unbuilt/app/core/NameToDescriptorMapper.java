/*
 * Shared stateless function that casts its argument to String and maps it through
 * NameDescriptors.fromName. Non-String input throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class NameToDescriptorMapper implements Function1 {

public static final NameToDescriptorMapper instance = new NameToDescriptorMapper();

    @Override
    public Object invoke(Object name) {
        return NameDescriptors.fromName((String) name);
    }
}
