/*
 * Declares a member with parameters, a return type, an owner and an inline flag.
 */
package app.core;

import java.util.List;

public interface CallableMember extends ParameterSource, AnnotatedMember {
    boolean isInline();

    List getParameters();

    ScopedContract getReturnType();

    Named2 getOwner();
}
