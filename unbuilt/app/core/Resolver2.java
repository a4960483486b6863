/*
 * Contract that creates a ClassDescriptor2 for a ClassId and queries a ClassScope.
 */
package app.core;

import java.util.Collection;

public interface Resolver2 {


    public ClassDescriptor2 createScope(ClassId classId);

    Collection findAll(ClassScope classScope);

    public boolean matches(ClassScope classScope, Name name);
}
