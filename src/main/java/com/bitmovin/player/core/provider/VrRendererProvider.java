/*
 * Supplies a VrRenderer from VrModule.Companion.createVrRenderer on every get(). Unlike the other
 * providers here, provideVrRenderer applies no null check, so whatever the module returns, null
 * included, reaches the caller.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.api.vr.VrRenderer;

public final class VrRendererProvider implements dagger.internal.Factory {

    public static final class InstanceHolder {
        private static final VrRendererProvider instance = new VrRendererProvider();

        public static VrRendererProvider getInstance() {
            return instance;
        }
    }

    public static VrRendererProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static VrRenderer provideVrRenderer() {
        return VrModule.Companion.createVrRenderer();
    }

    @Override
    public VrRenderer get() {
        return provideVrRenderer();
    }
}
