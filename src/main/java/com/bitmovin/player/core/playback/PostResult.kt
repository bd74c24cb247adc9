/*
 * Outcome of an HttpClient post: success always carries a body, while failure may carry a body, an
 * IOException, both or neither.
 */
package com.bitmovin.player.core.playback

import java.io.IOException

internal sealed class PostResult(val body: String?) {
    class PostSuccess(body: String) : PostResult(body)
    class PostFailure(body: String? = null, val cause: IOException? = null) : PostResult(body)
}
