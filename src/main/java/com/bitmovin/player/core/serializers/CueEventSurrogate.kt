/*
 * Describes the serialized shape of a subtitle cue event: start and end are always written, text,
 * html and image are left out whenever they are null even if the format encodes defaults, and the
 * VTT properties go under the name vtt. Image and VTT properties are contextual, so their
 * serializers must come from the format's serializers module.
 */
package com.bitmovin.player.core.serializers

import android.graphics.Bitmap

import com.bitmovin.player.media.subtitle.vtt.VttProperties

import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.CueEventSurrogate")
internal data class CueEventSurrogate(
    private val start: Double,
    private val end: Double,
    @EncodeDefault(EncodeDefault.Mode.NEVER) private val text: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) private val html: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @Contextual private val image: Bitmap? = null,
    @SerialName("vtt") @Contextual private val vttProperties: VttProperties,
)
