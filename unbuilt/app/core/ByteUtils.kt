/*
 * Offers low-level byte helpers: range validation, resolution of an unset size argument, hex
 * formatting, byte-order reversal and range comparison of byte arrays.
 */
package app.core

import okio.ByteString

// Marker for a size argument that was not given
public val unset: Int = -1234567890

@JvmField
public val EMPTY: Buffer.Cursor = Buffer.Cursor()

public fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing offset and byteCount is negative when either is negative. Comparing size - offset
    // avoids overflowing offset + byteCount. For example, size=10, offset=4, byteCount=7 throws
    // because 6 < 7.
    if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

public fun resolveByteStringSize(byteString: ByteString, byteCount: Int): Int =
    if (byteCount == unset) byteString.J() else byteCount

public fun resolveByteArraySize(byteArray: ByteArray, byteCount: Int): Int =
    if (byteCount == unset) byteArray.size else byteCount

public fun intToHex(i: Int): String {
    // Zero is handled here because trimming its eight zero digits would leave an empty string.
    if (i == 0) {
        return "0"
    }
    // Nibbles are ordered from most significant to least. For example, 0x100 yields "00000100",
    // which is trimmed to "100". A negative value keeps all eight digits.
    val result = charArrayOf(
        hexDigitChars[i shr 28 and 0xf],
        hexDigitChars[i shr 24 and 0xf],
        hexDigitChars[i shr 20 and 0xf],
        hexDigitChars[i shr 16 and 0xf],
        hexDigitChars[i shr 12 and 0xf],
        hexDigitChars[i shr 8 and 0xf],
        hexDigitChars[i shr 4 and 0xf],
        hexDigitChars[i and 0xf]
    )
    // Skip leading zeros
    var start = 0
    while (start < 8 && result[start] == '0') {
        start++
    }
    return result.concatToString(start, 8)
}

public fun byteToHex(b: Byte): String =
    charArrayOf(hexDigitChars[b.toInt() shr 4 and 0xf], hexDigitChars[b.toInt() and 0xf]).concatToString()

public fun reverseBytesShort(s: Short): Short =
    (((s.toInt() and 0xff) shl 8) or ((s.toInt() and 0xff00) ushr 8)).toShort()

public fun reverseBytesInt(i: Int): Int =
    ((i and 0xff) shl 24) or
        ((i and -0x1000000) ushr 24) or
        ((i and 0xff0000) ushr 8) or
        ((i and 0xff00) shl 8)

public fun reverseBytesLong(v: Long): Long =
    ((v and 0xffL) shl 56) or
        ((v and -0x100000000000000L) ushr 56) or
        ((v and 0xff000000000000L) ushr 40) or
        ((v and 0xff0000000000L) ushr 24) or
        ((v and 0xff00000000L) ushr 8) or
        ((v and 0xff000000L) shl 8) or
        ((v and 0xff0000L) shl 24) or
        ((v and 0xff00L) shl 40)

public fun rangeEquals(
    segment: ByteArray,
    segmentPos: Int,
    bytes: ByteArray,
    bytesOffset: Int,
    bytesLimit: Int
): Boolean {
    // bytesLimit serves as a count of bytes compared from each start position, and callers must
    // keep both ranges within their arrays.
    for (i in 0 until bytesLimit) {
        if (segment[i + segmentPos] != bytes[i + bytesOffset]) {
            return false
        }
    }
    return true
}
