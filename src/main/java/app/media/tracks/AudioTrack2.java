/*
 * Immutable value for one audio track: a required id, an optional label, an optional language and
 * a default flag. equals and hashCode cover all four fields and stay consistent with each other.
 */
package app.media.tracks;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTrack2 {
    public final String id;
    public final String label;
    public final String language;
    public final boolean isDefault;

    /**
     * A null id throws at construction. label and language are stored as given, including null.
     */
    public AudioTrack2(String id, String label, String language, boolean isDefault) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.label = label;
        this.language = language;
        this.isDefault = isDefault;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof AudioTrack2) {
            AudioTrack2 there = (AudioTrack2) obj;
            if (!Intrinsics.areEqual(this.id, there.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.label, there.label)) {
                return false;
            } else if (!Intrinsics.areEqual(this.language, there.language)) {
                return false;
            } else if (this.isDefault != there.isDefault) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int idHash = this.id.hashCode() * 31;
        String text = this.label;
        int hash = (idHash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.language;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        // The flag adds 1 or 0, and the following if leaves the value as it is. Example: id "a"
        // (hash 97), null label and null language, isDefault true gives 97*31=3007, 3007*31=93217,
        // 93217*31=2889727, plus 1 = 2889728.
        int defaultFlag = this.isDefault ? 1 : 0;
        int flagHash = defaultFlag;
        if (defaultFlag != 0) {
            flagHash = 1;
        }

        return hash + flagHash;
    }

    @Override
    public String toString() {
        return "NPOAudioTrack(id=" + this.id + ", label=" + this.label + ", language=" + this.language + ", isDefault=" + this.isDefault + ")";
    }
}
