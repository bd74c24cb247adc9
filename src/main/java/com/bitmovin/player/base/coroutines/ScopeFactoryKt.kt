/*
 * Builds coroutine scopes on a given dispatcher with a SupervisorJob, so one failing child does
 * not cancel the scope or its sibling coroutines. A null name leaves out the CoroutineName
 * element.
 */
package com.bitmovin.player.base.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

internal fun newScope(coroutineDispatcher: CoroutineDispatcher, name: String?): CoroutineScope =
    buildScope(coroutineDispatcher, name)

private fun buildScope(coroutineDispatcher: CoroutineDispatcher, name: String?): CoroutineScope {
    val ex = coroutineDispatcher + SupervisorJob()
    return CoroutineScope(if (name != null) ex + CoroutineName(name) else ex)
}
