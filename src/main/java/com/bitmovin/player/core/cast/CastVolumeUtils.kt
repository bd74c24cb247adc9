/*
 * Exposes a cast session's volume as a whole-number percentage; for example, 0.456 becomes 45.6
 * and rounds to 46.
 */
package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastSession
import kotlin.math.roundToInt

internal val CastSession.integerVolume: Int
    get() = (volume * 100).roundToInt()
