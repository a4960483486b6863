/*
 * These functions turn a NameResolver index either into a ClassId, built from its package and
 * class names, or into a Name made from its string.
 */
package app.core

fun NameResolver.toAmount(index: Int): ClassId =
    ClassId.factory.create(getPackageName(index), getClassName(index))

fun NameResolver.toInstrumentType(index: Int): Name = Name.guessByFirstCharacter(getString(index))
