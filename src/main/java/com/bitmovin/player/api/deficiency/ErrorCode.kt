/*
 * The common type of all error and warning code enums, each of which exposes its number.
 */
package com.bitmovin.player.api.deficiency

/**
 * A code that identifies an error or a warning; [value] is its number.
 */
interface ErrorCode {
    val value: Int
}
