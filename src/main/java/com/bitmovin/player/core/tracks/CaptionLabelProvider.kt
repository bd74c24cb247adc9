/*
 * Produces display labels for caption formats and caches each label under the format id, so the
 * same id always gets the same label. Formats without an id all share the empty-string key and
 * therefore one label.
 */
package com.bitmovin.player.core.tracks

import com.google.android.exoplayer2.Format

internal class CaptionLabelProvider : CaptionLabeler {
    private val labelsById = mutableMapOf<String, String>()
    private var ccCounter = 1

    override fun getLabel(format: Format): String {
        val captionId = format.id ?: ""
        val matchingCaptionLabel = labelsById[captionId]
        return matchingCaptionLabel ?: run {
            // A new label uses the format's language. Otherwise it gets a numbered label, and the
            // counter advances only when such a label is created, so the first is "Captions (CC1)"
            // and the next is CC2.
            fun generateCaptionLabel(): String = format.language ?: createCcLabel()
            labelsById.getOrPut(captionId) {
                generateCaptionLabel()
            }
        }
    }

    private fun createCcLabel(): String = "Captions (CC%d)".format(ccCounter++)
}
