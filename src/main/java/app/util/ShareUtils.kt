/*
 * Builds a text/plain send intent and wraps it in a chooser; episode and content sharing pass only
 * a title, with no subject.
 */
package app.util

import android.content.Context
import android.content.Intent
import app.broadcast.BroadcastItem
import app.broadcast.PodcastEpisode
import nl.renrivik.R

/**
 * Shares a title through the apps that can send text, chosen by the user.
 */
object ShareUtils {

    @JvmStatic
    fun shareText(context: Context, subject: String?, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The subject extra is added only when a subject is given.
        subject?.let { send.putExtra(Intent.EXTRA_SUBJECT, it) }
        val chooser = Intent.createChooser(send, context.getString(R.string.share))
        if (context !is android.app.Activity) {
            // Starting an activity from a context that is not an Activity requires a new task, or
            // Android throws.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }

    @JvmStatic
    fun shareEpisode(context: Context, episode: PodcastEpisode) = shareText(context, null, episode.title)

    @JvmStatic
    fun shareContent(context: Context, content: BroadcastItem) = shareText(context, null, content.displayTitle)
}
