package app.core

/**
 * Holds a Java class for use when Kotlin reflection is not available.
 */
class FallbackKClass(
    private val jClass: Class<*>,
    @Suppress("unused") private val moduleName: String,
) : KClassHolder {

    override fun getJClass(): Class<*> = jClass

    /**
     * Equality and hash use only jClass, so two holders for the same class with different
     * moduleName values are equal.
     */
    override fun equals(other: Any?) = other is FallbackKClass && jClass == other.jClass

    override fun hashCode() = jClass.hashCode()

    override fun toString(): String {
        return "$jClass (Kotlin reflection is not available)"
    }
}
