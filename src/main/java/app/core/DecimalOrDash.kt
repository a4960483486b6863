package app.core

import com.fenvetro.pipestone.common.api.Decimal

/** A wire decimal as text; the N/A value (0) shows as a dash. */
fun formatDecimalOrDash(value: Long): String = if (Decimal.isZero(value)) "-" else Decimal.format(value)
