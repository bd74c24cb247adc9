/*
 * One slf4j logger, named after DefaultLicensingService, shared across this package.
 */
package com.bitmovin.player.core.licensing

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger: Logger = LoggerFactory.getLogger(DefaultLicensingService::class.java)
