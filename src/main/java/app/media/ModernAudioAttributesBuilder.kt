/*
 * Holds one AudioAttributes.Builder, configured through the public field and then built.
 */
package app.media

import android.media.AudioAttributes
import android.os.Build
import androidx.annotation.RequiresApi

/** Builds platform audio attributes (Android 8 and later). */
@RequiresApi(Build.VERSION_CODES.O)
class ModernAudioAttributesBuilder {
    @JvmField val builder: AudioAttributes.Builder = AudioAttributes.Builder()

    /**
     * Each call builds new attributes from the builder's current settings.
     */
    fun build(): AudioAttributes = builder.build()
}
