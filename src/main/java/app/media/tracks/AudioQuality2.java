/*
 * Immutable value for one selectable audio quality: a required id, an optional label, a bitrate
 * and an optional codec. equals, hashCode and toString all use these four fields, so two instances
 * built from the same values are interchangeable as map keys or list entries. The shared AUTO
 * instance is only a preset value and has no special handling here.
 */
package app.media.tracks;

import kotlin.jvm.internal.Intrinsics;

public final class AudioQuality2 {
    /**
     * AUTO uses -1 as its bitrate and has no codec. Because equals compares values and not
     * identity, new AudioQuality2("auto", "auto", -1, null) is equal to AUTO.
     */
    public static final AudioQuality2 AUTO = new AudioQuality2("auto", "auto", -1, null);


    public final String id;
    public final String label;
    public final int bitrate;
    public final String codec;

    /**
     * Only id is null-checked, and a null id throws. label and codec may be null.
     */
    public AudioQuality2(String id, String label, int bitrateBps, String codec) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.label = label;
        this.bitrate = bitrateBps;
        this.codec = codec;
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 over id, label, bitrate and codec in that order. A null label or codec
        // adds 0, and id can be dereferenced because the constructor rejects null.
        int idHash = this.id.hashCode() * 31;
        String text = this.label;
        int hash = (idHash + (text == null ? 0 : text.hashCode())) * 31;
        hash = (hash + Integer.hashCode(this.bitrate)) * 31;
        text = this.codec;
        return hash + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NPOAudioQuality(id=");
        builder.append(this.id);
        builder.append(", label=");
        builder.append(this.label);
        builder.append(", bitrate=");
        builder.append(this.bitrate);
        builder.append(", codec=");
        builder.append(this.codec);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof AudioQuality2) {
            AudioQuality2 there = (AudioQuality2) obj;
            // Intrinsics.areEqual is null-safe, so two null labels or two null codecs count as
            // equal.
            if (!Intrinsics.areEqual(this.id, there.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.label, there.label)) {
                return false;
            } else if (this.bitrate != there.bitrate) {
                return false;
            } else if (!Intrinsics.areEqual(this.codec, there.codec)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
