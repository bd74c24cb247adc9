/*
 * Dagger factory that builds a new SourceStore on every get from the identifier string its
 * provider returns at that moment.
 */
package com.bitmovin.player.core.state;

/**
 * 用于为 source store 注入 source identifier 的 factory。
 */
public final class SourceStoreFactory implements dagger.internal.Factory {
  private final javax.inject.Provider sourceIdentifierProvider;

  public SourceStoreFactory(javax.inject.Provider sourceIdentifierProvider) {
    this.sourceIdentifierProvider = sourceIdentifierProvider;
  }

  @Override
  public SourceStore get() {
    // A provider value that is not a String fails this cast with ClassCastException.
    return newInstance((String) sourceIdentifierProvider.get());
  }

  public static SourceStoreFactory create(javax.inject.Provider sourceIdentifierProvider) {
    return new SourceStoreFactory(sourceIdentifierProvider);
  }

  public static SourceStore newInstance(String sourceIdentifier) {
    return new SourceStore(sourceIdentifier);
  }
}
