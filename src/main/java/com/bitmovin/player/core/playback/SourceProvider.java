/*
 * Each query comes in a throwing form and a null-returning form, and default aliases forward to
 * one or the other.
 */
package com.bitmovin.player.core.playback;

import java.util.List;

/**
 * Gives access to the sources of the playlist and to the active one.
 */
public interface SourceProvider {
    /**
     * The active source; throws when there is none.
     */
    CastSource getActiveSource();

    /**
     * The active source, or null when there is none.
     */
    CastSource findActiveSource();

    List<CastSource> getSources();

    /**
     * The source with the given id; throws when there is none.
     */
    CastSource getSource(String id);

    /**
     * The source with the given id, or null when there is none.
     */
    CastSource findSource(String id);

    /**
     * activeSource and getSource() throw like getActiveSource, while getCurrentSource returns null
     * like findActiveSource.
     */
    default CastSource activeSource() {
        return getActiveSource();
    }

    default CastSource getSource() {
        return getActiveSource();
    }

    default CastSource getCurrentSource() {
        return findActiveSource();
    }

    /**
     * get(id) throws when no source matches, whereas findSourceById and getSourceOrNull both
     * return null.
     */
    default CastSource get(String id) {
        return getSource(id);
    }

    default CastSource findSourceById(String id) {
        return findSource(id);
    }

    default CastSource getSourceOrNull(String id) {
        return findSource(id);
    }
}
