package app.mapping

import app.streamlink.AssetsMapper

/**
 * Creates a new [AssetsMapper] on every access
 */
internal val assetsMapper: AssetsMapper
    get() = AssetsMapper()
