/*
 * True for every TypeComponentPosition except INFLEXIBLE.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeComponentPosition

fun TypeComponentPosition.isNotInflexible() = this != TypeComponentPosition.INFLEXIBLE
