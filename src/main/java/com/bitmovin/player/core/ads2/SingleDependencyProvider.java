/*
 * Builds a new PlaybackEventEmitter around the EventEmitter3 resolved from the injected provider
 * on every get call. create and createService are static shortcuts.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.events.EventEmitter3;

public final class SingleDependencyProvider implements dagger.internal.Factory<PlaybackEventEmitter> {
  private final javax.inject.Provider<EventEmitter3> eventEmitterProvider;

  public SingleDependencyProvider(javax.inject.Provider<EventEmitter3> eventEmitterProvider) {
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public PlaybackEventEmitter get() {
    // The emitter provider is resolved at call time, not when the factory is built.
    return createService(eventEmitterProvider.get());
  }

  public static SingleDependencyProvider create(javax.inject.Provider<EventEmitter3> eventEmitterProvider) {
    return new SingleDependencyProvider(eventEmitterProvider);
  }

  public static PlaybackEventEmitter createService(EventEmitter3 eventEmitter) {
    return new PlaybackEventEmitter(eventEmitter);
  }
}
