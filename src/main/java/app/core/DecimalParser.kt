package app.core

import com.fenvetro.pipestone.common.api.Decimal

object DecimalParser {
    fun fromRaw(value: Long): DecimalValue {
        // Raw values 0, 32 and -32 give NaN, and every other value is formatted.
        return if (value == 0L
            || value == 32L
            || value == -32L
        ) {
            DecimalValue.NaN
        } else {
            DecimalValue(Decimal.format(value))
        }
    }

}
