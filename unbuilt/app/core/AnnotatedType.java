/*
 * Renders a type as text: each annotation in brackets followed by a space, then the constructor,
 * then any arguments, then a trailing question mark if the type is nullable. Subclasses supply
 * copies with changed nullability or annotations.
 */
package app.core;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public abstract class AnnotatedType extends TypeConstructor implements DataMarker, TypeMarker {
    public AnnotatedType() {
        super(null);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Object annotation : getAnnotations()) {
            StringBuilders.appendAll(sb, "[",
                    TypeRenderer.renderAnnotation(TypeRenderer.DEFAULT, (TypedConstant) annotation, null, 2, null), "] ");
        }
        sb.append(getConstructor());
        // An empty argument list adds nothing, so a plain type prints without angle brackets.
        if (!((Collection) getArguments()).isEmpty()) {
            CollectionsKt.y0((Iterable) getArguments(), sb, ", ", "<", ">", 0, null, null, 112, null);
        }
        if (isMarkedNullable()) {
            sb.append("?");
        }
        return sb.toString();
    }

    public abstract AnnotatedType withNullability(boolean nullable);

    public abstract AnnotatedType withAnnotations(AnnotationSet annotations);
}
