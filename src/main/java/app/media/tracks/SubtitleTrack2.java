/*
 * Immutable value for one subtitle track, with the same four fields and the same equality and
 * hashing rules as the audio track value. OFF is a preset instance with no language and its
 * default flag set. Since equality is by value, any track built with OFF's four values compares
 * equal to it.
 */
package app.media.tracks;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleTrack2 {
    /**
     * OFF passes null as its language and true as isDefault. The id and label are fixed literals.
     */
    public static final SubtitleTrack2 OFF = new SubtitleTrack2("", "Uit", null, true);


    public final String id;
    public final String label;
    public final String language;
    public final boolean isDefault;

    /**
     * Only id is checked against null. Passing null for it throws before any field is set.
     */
    public SubtitleTrack2(String id, String label, String language, boolean isDefault) {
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
        } else if (obj instanceof SubtitleTrack2) {
            SubtitleTrack2 there = (SubtitleTrack2) obj;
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
        // isDefault adds 1 when true and 0 when false. The branch below reassigns the same value.
        int defaultFlag = this.isDefault ? 1 : 0;
        int flagHash = defaultFlag;
        if (defaultFlag != 0) {
            flagHash = 1;
        }

        return hash + flagHash;
    }

    @Override
    public String toString() {
        return "NPOSubtitleTrack(id=" + this.id + ", label=" + this.label + ", language=" + this.language + ", isDefault=" + this.isDefault + ")";
    }
}
