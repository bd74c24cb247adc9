package resolvercache;

import cacheimpl.EmptyResolverCache;

/**
 * Where a resolver keeps what it resolved; EMPTY keeps nothing.
 */
public interface ResolverCache {
    /**
     * As an interface field, EMPTY is one shared static instance.
     */
    EmptyResolverCache EMPTY = new EmptyResolverCache();
}
