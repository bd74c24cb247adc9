/*
 * Serializes an Android Bitmap as a single string holding a PNG data URI and refuses to
 * deserialize. serialize compresses the bitmap to PNG in an in-memory buffer, Base64-encodes the
 * bytes and adds the data-URI prefix. deserialize never returns.
 */
package com.bitmovin.player.core.serializers

import android.graphics.Bitmap
import android.support.v4.media.SharedCalls
import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.ByteArrayOutputStream

internal object BitmapSerializer : KSerializer<Bitmap> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("bitmap", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Nothing {
        throw SharedCalls.notImplemented(decoder, "decoder", "Deserializing Bitmap not implemented", 0)
    }

    override fun serialize(encoder: Encoder, value: Bitmap) {
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 has no effect for this format.
        value.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        // Base64.DEFAULT wraps its output with line breaks every 76 characters, so the encoded
        // string can contain newlines.
        val bitmapData = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
        encoder.encodeString("data:image/png;base64,$bitmapData")
    }
}
