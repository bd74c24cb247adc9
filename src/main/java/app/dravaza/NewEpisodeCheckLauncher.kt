package app.dravaza

import app.settings.AppPreferences
import app.sync.BroadcastRepository
import appcommon.LocaleUtils

// flags new content when the newest broadcast differs from the one last stored for the home screen
suspend fun checkForNewEpisode(viewModel: SearchState) {
    LocaleUtils.runSuspendCatching {
        val broadcasts = BroadcastRepository.loadBroadcasts()
        // first() throws on an empty list; a missing stored id compares as an empty string, so any
        // loaded list then counts as new.
        val hasNew   = broadcasts.toList().first().id !=
                (AppPreferences.preferences.getString("nl.renrivik.prefs.LAST_UPDATE_HOME", "") ?: "")
        if (hasNew) viewModel.refreshState.value = true
    }
}
