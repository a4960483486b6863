/*
 * Holds an error code and a display message, mapped from ErrorTO by the companion's from
 * extension. Equality and hash use only the code, so the message never affects comparisons.
 */
package app.core

import com.fenvetro.pipestone.api.util.ErrorTO

class OrderErrorData(
    private val errorCode: String = "",
    val message: String = ""
) {
    /**
     * Because equals ignores message, any instance whose code matches EMPTY's default code reports
     * no error, even if it carries a message.
     */
    fun hasError(): Boolean {
        return this != EMPTY
    }

    // Equality and hash code only consider the error code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OrderErrorData

        if (errorCode != other.errorCode) return false
        return true
    }

    override fun hashCode(): Int {
        return errorCode.hashCode()
    }

    override fun toString(): String {
        return "OrderErrorData(errorCode=$errorCode, message=$message)"
    }

    companion object {
        val EMPTY = OrderErrorData()

        fun ErrorTO.from(): OrderErrorData {
            return OrderErrorData(
                errorCode = errorCode,
                message = message
            )
        }
    }
}
