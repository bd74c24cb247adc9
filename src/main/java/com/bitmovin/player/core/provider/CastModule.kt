/*
 * Obtains the cast context by delegating to the given component factory, which decides how it is
 * created.
 */
package com.bitmovin.player.core.provider

import android.content.Context
import com.bitmovin.player.core.media2.ComponentFactory
import com.google.android.gms.cast.framework.CastContext

internal abstract class CastModule {

    companion object {

        fun createCastContext(dependencyCreator: ComponentFactory, context: Context): CastContext {
            return dependencyCreator.getCastContext(context)
        }
    }
}
