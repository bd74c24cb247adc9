/*
 * Gives the offline package one shared SLF4J logger and turns plain warning lambdas into the
 * callback types the factories expect.
 */
package com.bitmovin.player.core.offline6

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.core.factory.OfflineWarningCallback
import com.bitmovin.player.core.factory.WarningCallback

private val LOGGER = org.slf4j.LoggerFactory.getLogger("com.bitmovin.player.core.offline6.DefaultOfflineDrmLicenseManager")

internal val logger: org.slf4j.Logger get() = LOGGER

/**
 * The two overloads differ only in the lambda's first parameter type: an offline warning code or a
 * source warning code.
 */
internal fun ((OfflineWarningCode, String) -> Unit).toWarningCallback(): OfflineWarningCallback =
    OfflineWarningCallback(this)

internal fun ((SourceWarningCode, String) -> Unit).toWarningCallback(): WarningCallback =
    WarningCallback(this)
