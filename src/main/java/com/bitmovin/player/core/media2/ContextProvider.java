/*
 * Dagger factory that takes an Android Context from its provider and builds a new
 * DisplaySizeProvider from it on every get; createFromContext does the same without a factory.
 */
package com.bitmovin.player.core.media2;

import android.content.Context;

public final class ContextProvider implements dagger.internal.Factory {
  private final javax.inject.Provider contextProvider;

  public ContextProvider(javax.inject.Provider provider) {
    this.contextProvider = provider;
  }

  @Override
  public DisplaySizeProvider get() {
    return createFromContext((Context) contextProvider.get());
  }

  public static ContextProvider create(javax.inject.Provider provider) {
    return new ContextProvider(provider);
  }

  public static DisplaySizeProvider createFromContext(Context context) {
    return new DisplaySizeProvider(context);
  }
}
