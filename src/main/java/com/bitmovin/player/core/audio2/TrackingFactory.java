/*
 * Stateless Dagger factory for TrackGroupIdMapper2: the factory is a lazily created singleton, and
 * it builds a new mapper on every get() call.
 */
package com.bitmovin.player.core.audio2;

public final class TrackingFactory implements dagger.internal.Factory<TrackGroupIdMapper2> {

    public static final class InstanceHolder {
        private static final TrackingFactory INSTANCE = new TrackingFactory();

        public static TrackingFactory getInstance() {
            return INSTANCE;
        }
    }

    public static TrackingFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static TrackGroupIdMapper2 newInstance() {
        return new TrackGroupIdMapper2();
    }

    /**
     * This factory does no caching, so any sharing of the mapper has to come from the component's
     * scoping.
     */
    @Override // javax.inject.Provider
    public TrackGroupIdMapper2 get() {
        return newInstance();
    }
}
