package network;

import j2.l_2;

/**
 * Limiter built with the parent's argument set to 0.
 */
public final class DefaultLimiter extends l_2 {
    public DefaultLimiter() {
        super(0);
    }
}
