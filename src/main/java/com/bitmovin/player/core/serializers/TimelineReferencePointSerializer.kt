/*
 * Maps TimelineReferencePoint to and from the strings "end" and "start" for kotlinx.serialization.
 * Because its descriptor declares a primitive string kind, formats write it as a bare string
 * value.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TimelineReferencePointSerializer: KSerializer<TimelineReferencePoint> {

    /**
     * Only "end" yields End. "start" and every other string, including unknown text, decode to
     * Start.
     */
    override fun deserialize(decoder: Decoder): TimelineReferencePoint {
        return when (decoder.decodeString()) {
            "end" -> TimelineReferencePoint.End
            "start" -> TimelineReferencePoint.Start
            else -> TimelineReferencePoint.Start
        }
    }

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("TimelineReferencePoint", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: TimelineReferencePoint) {
        // The when expression has no else branch, so it must cover every TimelineReferencePoint
        // case, and a new case will not compile until it is mapped here.
        val formattedString = when(value) {
            TimelineReferencePoint.End -> "end"
            TimelineReferencePoint.Start -> "start"
        }
        encoder.encodeString(formattedString)
    }

}
