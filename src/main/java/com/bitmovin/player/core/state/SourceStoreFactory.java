package com.bitmovin.player.core.state;

/**
 * 用于为 source store 注入 source identifier 的 factory。
 */
public final class SourceStoreFactory implements u4.b_2 {
  private final y4.a sourceIdentifierProvider;

  public SourceStoreFactory(y4.a sourceIdentifierProvider) {
    this.sourceIdentifierProvider = sourceIdentifierProvider;
  }

  /**
   * The identifier provider must yield a String, else ClassCastException.
   */
  @Override
  public SourceStore get() {
    return newInstance((String) sourceIdentifierProvider.get());
  }

  public static SourceStoreFactory create(y4.a sourceIdentifierProvider) {
    return new SourceStoreFactory(sourceIdentifierProvider);
  }

  /**
   * Static so a store can be built from an identifier directly.
   */
  public static SourceStore newInstance(String sourceIdentifier) {
    return new SourceStore(sourceIdentifier);
  }
}
