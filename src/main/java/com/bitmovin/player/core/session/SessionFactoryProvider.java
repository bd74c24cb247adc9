/*
 * Dagger factory that builds a DefaultDrmService from five providers, resolving all of them on
 * every get and passing the results as a String, ScopeProvider, SourceStateHolder, SourceEvent
 * emitter and ExoPlayerWrapper, in that order.
 */
package com.bitmovin.player.core.session;

import com.bitmovin.player.core.internal.InternalEventEmitter;
import com.bitmovin.player.api.event.SourceEvent;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.state.SourceStateHolder;

public final class SessionFactoryProvider implements dagger.internal.Factory {
  private final javax.inject.Provider sessionId;
  private final javax.inject.Provider scopeProvider;
  private final javax.inject.Provider tracker;
  private final javax.inject.Provider eventSink;
  private final javax.inject.Provider policy;

  /**
   * Providers are stored by position, so the caller must pass them in the same order as the
   * parameters of the static create(String, ...); a swap only shows up as a ClassCastException in
   * get.
   */
  public SessionFactoryProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
    this.sessionId = provider;
    this.scopeProvider = provider2;
    this.tracker = provider3;
    this.eventSink = provider4;
    this.policy = provider5;
  }

  @Override
  public DefaultDrmService get() {
    // The cast to InternalEventEmitter<SourceEvent> checks only the raw type at runtime because of
    // generic erasure, so an emitter of another event type is not caught here.
    return create((String) this.sessionId.get(), (ScopeProvider) this.scopeProvider.get(), (SourceStateHolder) this.tracker.get(), (InternalEventEmitter<SourceEvent>) this.eventSink.get(), (com.bitmovin.player.core.exoplayer.ExoPlayerWrapper) this.policy.get());
  }

  public static SessionFactoryProvider create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
    return new SessionFactoryProvider(provider, provider2, provider3, provider4, provider5);
  }

  public static DefaultDrmService create(String str, ScopeProvider scopeProvider, SourceStateHolder sourceStateHolder, InternalEventEmitter<SourceEvent> eventEmitter4, com.bitmovin.player.core.exoplayer.ExoPlayerWrapper exoPlayerWrapper) {
    return new DefaultDrmService(str, scopeProvider, sourceStateHolder, eventEmitter4, exoPlayerWrapper);
  }
}
