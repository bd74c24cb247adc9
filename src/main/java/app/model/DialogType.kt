/*
 * Lists the two notes that Dialogs.show can display, each pairing a preference key for its count
 * with title and message string resources.
 */
package app.model

import nl.renrivik.R

/**
 * The notes shown once after a user takes part on the home wall: [titleRes] and [messageRes] are
 * their texts, [key] the preference that counts how often each was shown.
 */
enum class DialogType(val key: String, val titleRes: Int, val messageRes: Int) {
    /**
     * The keys differ, so each note keeps its own count.
     */
    POLL_VOTE("nl.renrivik.prefs.DIALOG_POLL_VOTE", R.string.dialog_poll_vote_title, R.string.dialog_poll_vote_message),
    REACTION("nl.renrivik.prefs.DIALOG_REACTION", R.string.dialog_reaction_title, R.string.dialog_reaction_message),
}
