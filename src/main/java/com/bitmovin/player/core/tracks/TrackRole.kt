/*
 * Lists track role names, and toString returns each role's string value.
 */
package com.bitmovin.player.core.tracks

/**
 * Possible track role values, each with its string representation.
 */
internal enum class TrackRole(val value: String) {
    Main("main"),
    Alternate("alternate"),
    Supplementary("supplementary"),
    Commentary("commentary"),
    Dub("dub"),
    Emergency("emergency"),
    Caption("caption"),
    Subtitle("subtitle"),
    Sign("sign"),
    Description("description"),
    ForcedSubtitle("forced_subtitle"),
    /**
     * This value is hyphenated, unlike the underscore in forced_subtitle.
     */
    EnhancedAudioIntelligibility("enhanced-audio-intelligibility"),
    ;

    /**
     * Returns value rather than the constant name, so Dub prints as dub.
     */
    override fun toString() = value
}
