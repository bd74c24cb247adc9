package app.mapping

import app.streamlink.MoshiMapper
import nl.telmelia.player.library.data.components.net.ApiModule

/**
 * Creates a new [MoshiMapper] on every access
 */
internal val moshi: MoshiMapper
    get() = MoshiMapper(mapper = ApiModule.moshi)
