/*
 * True while the weakly held MediaRouteDialogLauncher has not been cleared.
 */
package com.bitmovin.player.core.cast

import java.lang.ref.WeakReference

internal val WeakReference<MediaRouteDialogLauncher>.isReferenceSet: Boolean
    get() = get() != null
