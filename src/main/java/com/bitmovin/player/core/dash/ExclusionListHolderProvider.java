/*
 * A Dagger factory that, on each get call, wraps the BaseUrlExclusionList from its provider in a
 * new ExclusionBaseUrlSelector. createHolder does the wrapping as a static path, and create builds
 * the factory itself from a provider.
 */
package com.bitmovin.player.core.dash;

import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExclusionListHolderProvider implements Factory<ExclusionBaseUrlSelector> {
  private final Provider<BaseUrlExclusionList> listProvider;

  public ExclusionListHolderProvider(Provider<BaseUrlExclusionList> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public ExclusionBaseUrlSelector get() {
    // Asks the provider for a list on every call, so whether selectors share a list depends on
    // what the provider returns.
    return createHolder(listProvider.get());
  }

  public static ExclusionListHolderProvider create(Provider<BaseUrlExclusionList> listProvider) {
    return new ExclusionListHolderProvider(listProvider);
  }

  public static ExclusionBaseUrlSelector createHolder(BaseUrlExclusionList base) {
    return new ExclusionBaseUrlSelector(base);
  }
}
