/*
 * Turns the library's callbacks into three screen lambdas, dropping the playback time and the
 * error details those callbacks carry.
 */
package playerui

import nl.telmelia.player.library.domain.common.model.PlayerListener

/**
 * The detail screen's view of its player: playback that starts, content that ends and a source
 * that fails to play.
 */
class PlayerEventListener(
    private val onStarted: (Boolean) -> Unit,
    private val onEnded: (Boolean) -> Unit,
    private val onFailed: () -> Unit,
) : PlayerListener {
    /**
     * Always passes true to onStarted, while onPlaybackFinished always passes false to onEnded.
     */
    override fun onPlaying(time: Double) = onStarted(true)

    /** A live item switches to the live stream on air only when it has ended. */
    override fun onPlaybackFinished(time: Double) = onEnded(false)

    override fun onSourceError(time: Double) = onFailed()

    /**
     * Player errors and source errors both reach onFailed in the same way.
     */
    override fun onPlayerError(time: Double, code: Int, message: String?, extra: Any?) = onFailed()
}
