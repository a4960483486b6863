/*
 * Two extensions on an annotation array: one returns the first annotation whose Vi1.e(...).a()
 * value equals fqName, wrapped in Wi1, or null if none matches; the other wraps every annotation
 * in Wi1 and keeps their order.
 */
package app.core

import app.core.Sd0
import app.core.Vi1
import app.core.Wi1

internal fun Array<Annotation>.findAnnotation(fqName: Sd0): Wi1? {
    for (annotation in this) {
        if (Vi1.e(annotation.annotationClass.java).a() == fqName) {
            return Wi1(annotation)
        }
    }
    return null
}

internal fun Array<Annotation>.wrapAnnotations(): List<Wi1> {
    return ArrayList<Wi1>(size).apply {
        for (annotation in this@wrapAnnotations) {
            add(Wi1(annotation))
        }
    }
}
