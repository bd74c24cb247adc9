/*
 * Wraps one reaction as a callable that submits it through ReactionQueries and returns the
 * resulting LiveData.
 */
package app.dravaza

import androidx.lifecycle.LiveData
import app.broadcast.Reaction
import app.sync.ReactionQueries
import app.sync.submitReaction

class ReactionSourceFactory(val index: Int, private val reaction: Reaction):
    () -> LiveData<*> {

    override fun invoke(): LiveData<*> {
        return ReactionQueries.INSTANCE.loadAsLiveData { submitReaction(reaction) }
    }

}
