/*
 * Immutable value for one selectable video quality: an id and optional label, plus bitrate,
 * optional codec, frame rate, width and height. equals and hashCode compare all seven fields. The
 * float is handled with Float.compare and Float.hashCode, so NaN frame rates match each other,
 * while 0.0F and -0.0F stay distinct in both methods. AUTO is a preset value whose numeric fields
 * are all negative.
 */
package app.media.tracks;

import kotlin.jvm.internal.Intrinsics;

public final class VideoQuality2 {

    /**
     * AUTO holds -1 for bitrate, width and height, -1.0F for frameRate and null for codec. A new
     * instance with these same values equals AUTO.
     */
    public static final VideoQuality2 AUTO = new VideoQuality2("auto", "auto", -1, null, -1.0F, -1, -1);


    public final String id;
    public final String label;
    public final int bitrate;
    public final String codec;
    public final float frameRate;
    public final int width;
    public final int height;

    /**
     * A null id throws. No range check is done, so negative or zero sizes and rates are stored as
     * given.
     */
    public VideoQuality2(String id, String label, int bitrateBps, String codec, float frameRate, int width, int height) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.label = label;
        this.bitrate = bitrateBps;
        this.codec = codec;
        this.frameRate = frameRate;
        this.width = width;
        this.height = height;
    }

    @Override
    public int hashCode() {
        int idHash = this.id.hashCode() * 31;
        String text = this.label;
        int hash = (idHash + (text == null ? 0 : text.hashCode())) * 31;
        hash = (hash + Integer.hashCode(this.bitrate)) * 31;
        text = this.codec;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        // Float.hashCode works on the float's bit pattern. This keeps the hash consistent with the
        // Float.compare test in equals.
        hash = Float.hashCode(this.frameRate) + hash;
        // The multiply by 31 that follows the frame rate is applied here rather than on the line
        // above. The result is the same 31-multiplier chain over all seven fields.
        hash = (hash * 31 + Integer.hashCode(this.width)) * 31;
        return Integer.hashCode(this.height) + hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NPOVideoQuality(id=");
        builder.append(this.id);
        builder.append(", label=");
        builder.append(this.label);
        builder.append(", bitrate=");
        builder.append(this.bitrate);
        builder.append(", codec=");
        builder.append(this.codec);
        builder.append(", frameRate=");
        builder.append(this.frameRate);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof VideoQuality2) {
            VideoQuality2 there = (VideoQuality2) obj;
            if (!Intrinsics.areEqual(this.id, there.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.label, there.label)) {
                return false;
            } else if (this.bitrate != there.bitrate) {
                return false;
            } else if (!Intrinsics.areEqual(this.codec, there.codec)) {
                return false;
            } else if (Float.compare(this.frameRate, there.frameRate) != 0) {
                return false;
            } else if (this.width != there.width) {
                return false;
            } else if (this.height != there.height) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
