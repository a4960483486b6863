/*
 * Maps a code-point position in UTF-8 bytes to the matching UTF-16 char offset, and also provides
 * hex-digit helpers. utf8CharIndex decodes one sequence per pass and stops at the target position.
 * It returns -1 when a malformed sequence, an encoded surrogate, U+FFFD or a disallowed control
 * character comes earlier. utf8CharIndexAt and hexDigitValue only forward to utf8CharIndex and
 * decodeHexDigit.
 */
package app.core

import okio.ByteString

/**
 * index counts code points, not bytes.
 */
fun utf8CharIndexAt(bytes: ByteArray, index: Int): Int = utf8CharIndex(bytes, index)

fun hexDigitValue(c: Char): Int = decodeHexDigit(c)

fun writeByteStringTo(byteString: ByteString, buffer: WriteBuffer, offset: Int, byteCount: Int) {
    // offset and byteCount are passed to buffer.write unchanged.
    buffer.write(byteString.k(), offset, byteCount)
}

/**
 * The index is the digit's value, so hexDigits[11] is 'b'; output is lowercase only.
 */
val hexDigits: CharArray = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

private const val REPLACEMENT_CODE_POINT = 0xfffd

/**
 * Tab (0x09) falls in the first range and is rejected by utf8CharIndex, which exempts only '\n'
 * and '\r'.
 */
private fun isISOControl(codePoint: Int): Boolean = codePoint in 0x00..0x1f || codePoint in 0x7f..0x9f

/**
 * Returns the number of UTF-16 chars before the code point at [codePointCount], or -1 if an invalid
 * sequence, U+FFFD or a control character other than '\n' and '\r' comes before it.
 */
fun utf8CharIndex(utf8: ByteArray, codePointCount: Int): Int {
    // byteOffset walks the bytes, codePointIndex counts decoded code points, and charIndex sums
    // their UTF-16 lengths. All three advance together after each accepted code point.
    var byteOffset = 0
    var charIndex = 0
    var codePointIndex = 0
    val size = utf8.size
    while (byteOffset < size) {
        val b0 = utf8[byteOffset].toInt()
        // Kotlin bytes are signed, so a non-negative value is a one-byte ASCII sequence.
        if (b0 >= 0) {
            // Single-byte sequence
            val cur = codePointIndex
            val codePoint = b0
            codePointIndex++
            if (cur == codePointCount) break
            // The break above comes before this check, so the target code point itself is never
            // validated; only earlier code points can cause -1.
            if (codePoint != 0x0a && codePoint != 0x0d && isISOControl(codePoint) || codePoint == REPLACEMENT_CODE_POINT) {
                return -1
            }
            // For example, bytes "a" C3 A9 "b" with codePointCount 2 give 1 for 'a', then 2 after
            // 'é', and return 2 when 'b' is reached.
            charIndex += if (codePoint < 0x10000) 1 else 2
            byteOffset++
            continue
        }
        // Multi-byte UTF-8 sequence
        when {
            // The signed byte shifted right by 5 equals -2 when its top three bits are 110.
            b0 shr 5 == -0x2 -> {
                if (size <= byteOffset + 1) {
                    // A truncated sequence still succeeds if it sits exactly at the target,
                    // because everything before it was accepted.
                    return if (codePointIndex == codePointCount) charIndex else -1
                } else {
                    val b1 = utf8[byteOffset + 1].toInt()
                    // Validate sequence:
                    if (b1 and 0xc0 != 0x80 ||
                        // Ensure 2 byte codepoint range
                        b0 shl 6 xor b1 xor 0xf80 < 0x80
                    ) {
                        return if (codePointIndex == codePointCount) charIndex else -1
                    }
                    // Record code point:
                    val cur = codePointIndex
                    // For example, C3 A9 gives b0 = -61 and b1 = -87, and the xors yield 0xE9.
                    val codePoint = b0 shl 6 xor b1 xor 0xf80
                    codePointIndex++
                    if (cur == codePointCount) break
                    if (codePoint != 0x0a && codePoint != 0x0d && isISOControl(codePoint) || codePoint == REPLACEMENT_CODE_POINT) {
                        return -1
                    }
                    charIndex += if (codePoint < 0x10000) 1 else 2
                    byteOffset += 2
                }
            }

            // The signed byte shifted right by 4 equals -2 when its top four bits are 1110.
            b0 shr 4 == -0x2 -> {
                if (size <= byteOffset + 2) {
                    return if (codePointIndex == codePointCount) charIndex else -1
                } else {
                    val b1 = utf8[byteOffset + 1].toInt()
                    val b2 = utf8[byteOffset + 2].toInt()
                    // Validate sequence:
                    if (b1 and 0xc0 != 0x80 ||
                        b2 and 0xc0 != 0x80 ||
                        // Ensure 3 byte codepoint range
                        b0 shl 12 xor (b1 shl 6) xor b2 xor -0x1e080 < 0x800
                    ) {
                        return if (codePointIndex == codePointCount) charIndex else -1
                    }
                    // Record code point:
                    val cur = codePointIndex
                    val codePoint = b0 shl 12 xor (b1 shl 6) xor b2 xor -0x1e080
                    // A surrogate is returned as a stop point only when it is the target; anywhere
                    // earlier it fails the scan.
                    if (codePoint in 0xd800..0xdfff) {
                        if (cur == codePointCount) return charIndex
                        return -1 // Encoded surrogate.
                    }
                    codePointIndex++
                    if (cur == codePointCount) break
                    if (codePoint != 0x0a && codePoint != 0x0d && isISOControl(codePoint) || codePoint == REPLACEMENT_CODE_POINT) {
                        return -1
                    }
                    charIndex += if (codePoint < 0x10000) 1 else 2
                    byteOffset += 3
                }
            }

            else -> {
                // The signed byte shifted right by 3 equals -2 when its top five bits are 11110.
                // Continuation bytes and larger lead bytes fall to the else branch.
                if (b0 shr 3 == -0x2) {
                    if (size <= byteOffset + 3) {
                        return if (codePointIndex == codePointCount) charIndex else -1
                    } else {
                        val b1 = utf8[byteOffset + 1].toInt()
                        val b2 = utf8[byteOffset + 2].toInt()
                        val b3 = utf8[byteOffset + 3].toInt()
                        // Validate sequence:
                        if (b1 and 0xc0 != 0x80 ||
                            b2 and 0xc0 != 0x80 ||
                            b3 and 0xc0 != 0x80 ||
                            // Ensure 4 byte codepoint range
                            b0 shl 18 xor (b1 shl 12) xor (b2 shl 6) xor b3 xor 0x381f80 > 0x10ffff
                        ) {
                            return if (codePointIndex == codePointCount) charIndex else -1
                        }
                        // Record code point:
                        val cur = codePointIndex
                        val codePoint = b0 shl 18 xor (b1 shl 12) xor (b2 shl 6) xor b3 xor 0x381f80
                        if (codePoint in 0xd800..0xdfff) {
                            if (cur == codePointCount) return charIndex
                            return -1 // Encoded surrogate.
                        }
                        // A four-byte form of a value below 0x10000 fails the scan unless it is
                        // the target.
                        if (codePoint < 0x10000) {
                            if (cur == codePointCount) return charIndex
                            return -1 // Unexpected overlong encoding
                        }
                        codePointIndex++
                        if (cur == codePointCount) break
                        if (codePoint != 0x0a && codePoint != 0x0d && isISOControl(codePoint) || codePoint == REPLACEMENT_CODE_POINT) {
                            return -1
                        }
                        // Always adds 2 here, because smaller values were rejected above.
                        charIndex += if (codePoint < 0x10000) 1 else 2
                        byteOffset += 4
                    }
                } else {
                    if (codePointIndex == codePointCount) return charIndex
                    return -1 // Unexpected continuation or too large code point.
                }
            }
        }
    }
    // Reached when codePointCount is at or past the number of code points, or is negative. The
    // result is then the full UTF-16 length.
    return charIndex
}

fun decodeHexDigit(c: Char): Int {
    // For example, 'B' gives 11 and 'g' throws IllegalArgumentException.
    return when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
