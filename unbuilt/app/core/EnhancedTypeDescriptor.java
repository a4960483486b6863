/*
 * A singleton marker whose presence alone carries meaning. Asking for its annotations, source or
 * type throws IllegalStateException, while toString and getContainingDeclaration still work.
 */
package app.core;

import java.util.Map;

import kotlin.KotlinNothingValueException;

public final class EnhancedTypeDescriptor implements TypedConstant {
    public static final EnhancedTypeDescriptor INSTANCE = new EnhancedTypeDescriptor();

    /**
     * Declared to return Void but always throws, so each caller follows it with an unreachable
     * throw to end its own method.
     */
    public final Void fail() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public ClassScope getContainingDeclaration() {
        return TypedConstant.DefaultImpls.getContainingDeclaration(this);
    }

    @Override
    public Map getAnnotations() {
        fail();
        throw new KotlinNothingValueException();
    }

    @Override
    public SourceElement getSource() {
        fail();
        throw new KotlinNothingValueException();
    }

    @Override
    public KotlinType getType() {
        fail();
        throw new KotlinNothingValueException();
    }

    @Override
    public String toString() {
        return "[EnhancedType]";
    }
}
