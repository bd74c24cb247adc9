/*
 * Mutable holder for three push notification switches, with value equality, hashing and a readable
 * string form over all three.
 */
package app.model;

public final class PushPreferences {
    /**
     * The fields are public and writable, and equals and hashCode read them live, so changing one
     * after the object is stored in a hash-based collection makes it unreachable by lookup.
     */
    public boolean master;
    public boolean events;
    public boolean favorites;

    public PushPreferences(boolean master, boolean events, boolean favorites) {
        this.master = master;
        this.events = events;
        this.favorites = favorites;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushPreferences)) {
            return false;
        }
        PushPreferences obj = (PushPreferences) other;
        if (this.master != obj.master) {
            return false;
        }
        if (this.events != obj.events) {
            return false;
        }
        return this.favorites == obj.favorites;
    }

    @Override
    public final int hashCode() {
        // Each flag becomes 1 or 0 and is folded in with multiplier 31. For master true, events
        // false and favorites true: 31, then (31 + 0) · 31 = 961, plus 1 gives 962.
        int masterBit = this.master ? 1 : 0;
        int masterPart = masterBit * 31;
        int eventsBit = this.events ? 1 : 0;
        int eventsPart = (masterPart + eventsBit) * 31;
        int favoritesBit = this.favorites ? 1 : 0;
        return eventsPart + favoritesBit;
    }

    @Override
    public final String toString() {
        return "PushPreferences(master=" + this.master + ", events=" + this.events + ", favorites=" + this.favorites + ")";
    }
}
