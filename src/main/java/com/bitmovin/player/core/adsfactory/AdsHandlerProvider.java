/*
 * Builds ImageMediaPlaylistParser instances from a scope provider, a manifest fetcher, a
 * deficiency service and an attribute parser. The factory holds one javax.inject.Provider for each
 * of them. get resolves all four at call time and passes them to createHandler, which constructs a
 * new parser. create and createHandler are static shortcuts for building the factory or the parser
 * directly.
 */
package com.bitmovin.player.core.adsfactory;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.factory.DeficiencyService2;
import com.bitmovin.player.core.media2.AttributeParser;
import com.bitmovin.player.core.thumbnail2.ManifestFetcher;

public final class AdsHandlerProvider implements dagger.internal.Factory<ImageMediaPlaylistParser> {
  private final javax.inject.Provider<ScopeProvider> scopeProvider;
  private final javax.inject.Provider<ManifestFetcher> manifestFetcher;
  private final javax.inject.Provider<DeficiencyService2> deficiencyService;
  private final javax.inject.Provider<AttributeParser> attributeParser;

  public AdsHandlerProvider(javax.inject.Provider<ScopeProvider> scopeProvider,
                            javax.inject.Provider<ManifestFetcher> manifestFetcher,
                            javax.inject.Provider<DeficiencyService2> deficiencyService,
                            javax.inject.Provider<AttributeParser> attributeParser) {
    // Only stores the providers; nothing is resolved until get runs.
    this.scopeProvider = scopeProvider;
    this.manifestFetcher = manifestFetcher;
    this.deficiencyService = deficiencyService;
    this.attributeParser = attributeParser;
  }

  @Override
  public ImageMediaPlaylistParser get() {
    // Each call resolves the four providers in field order and returns a new parser, so parsers
    // are never shared between calls.
    return createHandler(scopeProvider.get(),
        manifestFetcher.get(),
        deficiencyService.get(),
        attributeParser.get()
    );
  }

  public static AdsHandlerProvider create(javax.inject.Provider<ScopeProvider> scopeProvider,
                                          javax.inject.Provider<ManifestFetcher> manifestFetcher,
                                          javax.inject.Provider<DeficiencyService2> deficiencyService,
                                          javax.inject.Provider<AttributeParser> attributeParser
  ) {
    // Equivalent to calling the constructor with the same four providers in the same order.
    return new AdsHandlerProvider(scopeProvider,
        manifestFetcher,
        deficiencyService,
        attributeParser
    );
  }

  public static ImageMediaPlaylistParser createHandler(ScopeProvider scopeProvider,
                                                      ManifestFetcher manifestFetcher,
                                                      DeficiencyService2 deficiencyService,
                                                      AttributeParser attributeParser
  ) {
    // Arguments are passed on unchanged, in the order received, with no null checks.
    return new ImageMediaPlaylistParser(scopeProvider,
        manifestFetcher,
        deficiencyService,
        attributeParser
    );
  }
}
