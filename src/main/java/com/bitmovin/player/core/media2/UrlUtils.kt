/*
 * Parses strings into an Android Uri or a java.net.URL; URL creation throws on malformed input.
 */
package com.bitmovin.player.core.media2

import android.net.Uri
import java.net.URL

fun String.parseUri(): Uri {
    return Uri.parse(this)
}

fun String.toUrl(): URL {
    return URL(this)
}
