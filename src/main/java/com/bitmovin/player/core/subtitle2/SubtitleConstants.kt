/*
 * Holds one shared SubtitleTrack, built once, with an empty url and with off as both its id and
 * its label.
 */
package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.media.subtitle.SubtitleTrack

internal object SubtitleConstants {
    /**
     * The "off" choice, listed with a source's subtitle tracks: selecting it switches subtitles
     * off.
     */
    val NONE = SubtitleTrack(url = "", label = "off", id = "off")
}
