package com.bitmovin.player.core.cast

internal object CastLogger {
    /**
     * The logger is tagged with RemoteCastPlayer's class, so cast log output appears under that
     * name.
     */
    val logger: af.a = af.b_2.d(RemoteCastPlayer::class.java)
}
