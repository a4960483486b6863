/*
 * Pairs a ClassIdentifier with a count of array layers wrapped around it. Equality and hashing use
 * both values. toString nests the id inside that many "kotlin/Array<...>" layers.
 */
package app.core

class ClassArrayId(classId: ClassIdentifier, arrayNestedness: Int) {
    val classId: ClassIdentifier
    val arrayNestedness: Int

    /**
     * Returns the number of arrays.
     *
     * `0` means that it isn't an array type at all.
     */
    fun getArrayDepth(): Int {
        return arrayNestedness
    }

    /**
     * Returns the most underlying [ClassIdentifier].
     */
    fun getClassIdValue(): ClassIdentifier {
        return classId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassArrayId) return false
        if (classId != other.classId) return false
        return if (arrayNestedness != other.arrayNestedness) false else true
    }

    override fun hashCode(): Int {
        var result = classId.hashCode()
        // Mixes in both fields that equals compares, so equal instances always hash alike.
        result = 31 * result + arrayNestedness
        return result
    }

    public override fun toString(): String {
        val sb = StringBuilder()
        // With nestedness 2 and id X the result is "kotlin/Array<kotlin/Array<X>>". A nestedness
        // of 0 or less runs neither loop, so only the id is printed.
        repeat(arrayNestedness){
            sb.append("kotlin/Array<")
        }
        sb.append(classId)
        repeat(arrayNestedness){
            sb.append(">")
        }
        return sb.toString()
    }

    init {
        this.classId = classId
        this.arrayNestedness = arrayNestedness
    }
}
