/*
 * Exposes the LicensingService held by a Listener. get() passes the stored listener to the static
 * getConnection, which returns listener.getLicensingService() on each call without a null check.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.licensing.LicensingService;

public final class ConnectionProvider implements dagger.internal.Factory {
    private final Listener holder;

    public ConnectionProvider(Listener listener) {
        this.holder = listener;
    }

    public static ConnectionProvider createProvider(Listener listener) {
        return new ConnectionProvider(listener);
    }

    public static LicensingService getConnection(Listener listener) {
        return listener.getLicensingService();
    }

    @Override
    public LicensingService get() {
        return getConnection(this.holder);
    }
}
