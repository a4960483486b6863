/*
 * Resolves a NavType for an argument type name, first trying a "j$"-prefixed variant for names
 * that start with "java".
 */
package app.core;

import androidx.navigation.NavType;

public abstract class NavTypeResolver {

    public static NavType resolve(NavType.Companion navType, String parameterType, String packageName) {
        if (parameterType != null && parameterType.startsWith("java")) {
            try {
                // The first four characters are replaced, so "java.time.Instant" becomes
                // "j$.time.Instant"; any name with that prefix is rewritten this way.
                return navType.fromArgType("j$" + parameterType.substring(4), packageName);
            } catch (RuntimeException e) {
                // Fall back to the original name when the "j$" class is missing.
                if (e.getCause() instanceof ClassNotFoundException) {
                    return navType.fromArgType(parameterType, packageName);
                }
                // Other runtime failures propagate, as does any failure of the fallback call.
                throw e;
            }

        } else {
            // A null name also lands here and is passed on unchanged.
            return navType.fromArgType(parameterType, packageName);
        }
    }
}
