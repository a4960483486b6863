/*
 * Identifies a class by its package name plus its class path inside that package, with a flag for
 * local classes. asString joins the two parts with slashes and backticks relative names that
 * contain a slash, and fromString splits such strings back apart. Equality and hashing use all
 * three fields.
 */
package app.core

class ClassId {
    val packageFqName: FqName
    val relativeClassName: FqName
    val local: Boolean

    /**
     * A top-level class has a one-segment relative name and is never local.
     */
    constructor(packageFqName: FqName, topLevelName: Name) : this(
        packageFqName,
        FqName.topLevel(topLevelName),
        false
    )

    constructor(packageFqName: FqName, relativeClassName: FqName, local: Boolean) {
        val root = relativeClassName.isRoot;
        this.packageFqName = packageFqName
        this.relativeClassName = relativeClassName
        this.local = local
    }

    /**
     * For package "a.b" and relative name "C.D", this gives "a.b.C.D". A root package adds no
     * leading dot.
     */
    fun asSingleFqName(): FqName = when {
        packageFqName.isRoot -> relativeClassName
        else -> FqName("${packageFqName.asString()}.${relativeClassName.asString()}")
    }

    fun asString(): String {
        if (packageFqName.isRoot) {
            return relativeClassName.toEscapedString()
        }

        // Package dots become slashes and nested names keep their dots, so "a.b" with "C.D" gives
        // "a/b/C.D".
        return "${packageFqName.asString().replace('.', '/')}/${relativeClassName.toEscapedString()}"
    }

    fun createNestedClassId(name: Name): ClassId = ClassId(packageFqName, relativeClassName.child(name), local)

    /**
     * Returns null for a top-level class, because its parent relative name is the root.
     */
    fun getOuterClassId(): ClassId? {
        val parent = this.relativeClassName.parent();
        return if (!parent.isRoot) ClassId(this.packageFqName, parent, this.local) else null
    }

    fun getShortClassName(): Name = relativeClassName.shortName()

    fun isLocal(): Boolean = local

    fun isNestedClass(): Boolean = !relativeClassName.parent().isRoot()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassId) return false

        if (packageFqName != other.packageFqName) return false
        if (relativeClassName != other.relativeClassName) return false

        return local == other.local
    }

    override fun hashCode(): Int {
        var result = packageFqName.hashCode()
        result = 31 * result + relativeClassName.hashCode();
        result = 31 * result + local.hashCode()
        return result;
    }

    /**
     * A root package gets a leading slash, so "Foo" prints as "/Foo" and can be told apart from a
     * packaged id.
     */
    override fun toString() = if (packageFqName.isRoot) "/${asString()}" else asString()

    companion object Factory {
        private fun FqName.toEscapedString(): String {
            val result = this.asString()
            return if (result.contains('/')) "`${result}`" else result
        }

        // The last slash before any backtick splits the string into package and class. For
        // "a/b/C.D" the split is at index 3, giving package "a.b" and class "C.D". For "a/`x/y`"
        // the search starts at the backtick, so the package is "a" and the class is "x/y".
        fun fromString(string: String, local: Boolean = false): ClassId {
            val packageRetention = string.indexOf('`')
            val lastPackageSegment = string.lastIndexOf("/", startIndex = if (packageRetention == -1) string.length else packageRetention)

            var qualifiedName: String
            var packageName: String

            // With no slash, the whole string is the class name in the root package.
            if (lastPackageSegment == -1) {
                qualifiedName = string.replace("`", "")
                packageName = ""
            } else {
                packageName = string.substring(0, lastPackageSegment).replace('/', '.')
                qualifiedName = string.substring(lastPackageSegment + 1).replace("`", "")
            }

            return ClassId(FqName(packageName), FqName(qualifiedName), local)
        }

        @JvmStatic
        fun topLevel(topLevelFqName: FqName): ClassId = ClassId(topLevelFqName.parent(), topLevelFqName.shortName())

    }
}
