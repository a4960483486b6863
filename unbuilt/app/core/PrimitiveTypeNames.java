/*
 * Builds a set of class keys once, when the class loads. The set holds each primitive type's name
 * followed by the string, boolean and enum names. Both getters return that same set.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public final class PrimitiveTypeNames {
    public static final PrimitiveTypeNames INSTANCE = new PrimitiveTypeNames();
    public static final Set PRIMITIVE_NAMES;

    static {
        Iterable iterableArrays = (Iterable) PrimitiveType.v;
        Collection collection = new ArrayList(CollectionUtils2.sizeOrDefault(iterableArrays, 10));
        for (Object obj : iterableArrays) {
            // Converts each primitive type to its name, keeping the iteration order of the source.
            collection.add(BuiltinNames.primitiveName((PrimitiveType) obj));
        }
        // Appends the string, boolean and enum names after the primitive ones, each converted to a
        // class scope, so the order is primitives first, then string, boolean, enum.
        Iterable iterable = (Iterable) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) collection, BuiltinNames.Names.stringName.toClassScope()), BuiltinNames.Names.booleanName.toClassScope()), BuiltinNames.Names.enumName.toClassScope());
        // A LinkedHashSet keeps that order and drops any keys that compare equal.
        Collection names = new LinkedHashSet();
        for (Object obj2 : iterable) {
            names.add(ClassKey.FACTORY.of((ClassScope) obj2));
        }
        // Both getters hand out this one set object directly rather than a copy.
        PRIMITIVE_NAMES = (Set) names;
    }

    public final Set getPrimitiveNames() {
        return PRIMITIVE_NAMES;
    }

    public final Set getAllNames() {
        return PRIMITIVE_NAMES;
    }
}
