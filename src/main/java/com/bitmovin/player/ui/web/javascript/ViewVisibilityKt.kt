/*
 * Hides and shows views by posting the visibility change to the view's message queue. Each change
 * is skipped when the view already has the target state.
 */
package com.bitmovin.player.ui.web.javascript

import android.view.View

private fun View.postHide() {
    // Checked before posting, so a view already invisible skips the post entirely.
    if (this.visibility == View.INVISIBLE) return

    post(this::invisible)
}

private fun View.invisible() {
    this.visibility = View.INVISIBLE
}

private fun View.postShow() {
    post {
        // Checked inside the posted block, so it sees the state at run time.
        if (this.visibility == View.VISIBLE) return@post

        visible()
    }
}

private fun View.visible() {
    this.visibility = View.VISIBLE
}

internal fun View.hide() = postHide()

internal fun View.show() = postShow()
