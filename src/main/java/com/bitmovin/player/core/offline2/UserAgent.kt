/*
 * Builds the HTTP user agent from the app_name string resource with ExoPlayer's Util helper, which
 * adds the app version and Android release.
 */
package com.bitmovin.player.core.offline2

import android.content.Context
import nl.renrivik.R
import com.google.android.exoplayer2.util.Util

internal fun buildUserAgent(context: Context): String {
    return Util.getUserAgent(context, context.getString(R.string.app_name))
}
