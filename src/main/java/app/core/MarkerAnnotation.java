/*
 * Annotation type with no elements; it declares no retention or target, so the language defaults
 * apply.
 */
package app.core;

public @interface MarkerAnnotation {

}
