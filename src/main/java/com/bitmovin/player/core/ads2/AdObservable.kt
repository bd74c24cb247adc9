/*
 * Each added observer makes a new list, which is assigned back to observers.
 */
package com.bitmovin.player.core.ads2

internal interface AdObservable {
    var observers: List<AdViewGroupObserver>

    fun addObserver(observer: AdViewGroupObserver) {
        observers = observers + observer
    }
}
