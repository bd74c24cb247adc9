/*
 * Lazily builds one shared regex matching comma-separated KEY=value or KEY="quoted value"
 * attribute pairs.
 */
package com.bitmovin.player.core.media2

private val lazyPattern by lazy { Regex("(?:^|,)((?:[A-Z\\-0-9]*))=((?:\"[^\"]*\"|[^,]*))") }

fun getAttributePattern() = lazyPattern
