package com.bitmovin.player.core.media2

import android.util.Base64

internal fun ByteArray.encodeBase64(): String {
    // Output is URL-safe, unpadded and on one line: bytes 0xFB 0xFF give "-_8".
    return Base64.encodeToString(this, Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP)
}

/**
 * If the string has an odd number of characters, we pad it with a single zero at the front to
 * allow for the conversion to bytes.
 *
 * Example:
 * - `"0fe65b1f935e84e82b9e6bf8e9004726"` remains the same as it has an even number of characters
 * - `"fe65b1f935e84e82b9e6bf8e9004726"` becomes `"0fe65b1f935e84e82b9e6bf8e9004726"`
 */
internal fun String.padHexString(): String {
    return if (this.length % 2 != 0)
        "0$this" else
        this
}

/**
 * Converts a hex encoded `String` into a byte array.
 * If the string is malformed, an empty `ByteArray` is returned.
 *
 * Example:
 * - `"0fe65b1f935e84e82b9e6bf8e9004726"` becomes `byteArrayOf(15, -26, 91, 31, -109, 94, -124, -24, 43, -98, 107, -8, -23, 0, 71, 38)`
 * - `"fe65b1f935e84e82b9e6bf8e9004726"` is malformed and becomes `empty()`
 */
internal fun String.hexToBytes(): ByteArray {
    // An odd length returns an empty array rather than throwing.
    return if (this.length % 2 != 0) byteArrayOf() else {
        ByteArray(length / 2) {
            val i = it * 2
            (this[i].digitValue(16).shl(4) + this[i + 1].digitValue(16)).toByte()
        }
    }
}

internal fun Char.digitValue(radix: Int): Int {
    return Character.digit(this, radix)
}
