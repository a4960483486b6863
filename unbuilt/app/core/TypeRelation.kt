/*
 * Tests a relation between two declaration owners; AlwaysAllowed answers true for every pair.
 */
package app.core

interface TypeRelation {
    fun allows(what: DeclarationOwner, from: DeclarationOwner): Boolean

    object AlwaysAllowed : TypeRelation {
        override fun allows(what: DeclarationOwner, from: DeclarationOwner): Boolean = true
    }
}
