package com.bitmovin.player.core.events

/**
 * Event binder interface that makes it possible
 * to bind other event emitters to the same one
 */
internal interface EventBinder :
    EventEmitterBase {
    /**
     * Binds the passed emitter to this one
     */
    fun bind(other: BindableEventEmitter)
}
