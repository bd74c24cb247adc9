package com.bitmovin.player.core.playback;

import java.util.List;

/**
 * Gives access to the sources of the playlist and to the active one.
 */
public interface SourceProvider {
    /**
     * The active source; throws when there is none.
     */
    Media getActiveSource();

    /**
     * The active source, or null when there is none.
     */
    Media findActiveSource();

    List<Media> getSources();

    /**
     * The source with the given id; throws when there is none.
     */
    Media getSource(String id);

    /**
     * The source with the given id, or null when there is none.
     */
    Media findSource(String id);

    default Media activeSource() {
        return getActiveSource();
    }

    default Media getSource() {
        return getActiveSource();
    }

    default Media getCurrentSource() {
        return findActiveSource();
    }

    default Media get(String id) {
        return getSource(id);
    }

    default Media findSourceById(String id) {
        return findSource(id);
    }

    default Media getSourceOrNull(String id) {
        return findSource(id);
    }
}
