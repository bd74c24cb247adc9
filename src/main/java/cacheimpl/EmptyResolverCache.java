package cacheimpl;

import resolvercache.ResolverCache;

/**
 * A resolver cache that keeps nothing.
 */
public final class EmptyResolverCache implements ResolverCache {
}
