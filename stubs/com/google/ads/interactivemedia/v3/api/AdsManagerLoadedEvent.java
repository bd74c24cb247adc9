// Stand-in for the IMA ads SDK's event of a loaded ad response. Nothing loads ads here, so no such
// event is made; the type is what the player core's loaded-ads listener takes.
package com.google.ads.interactivemedia.v3.api;

public class AdsManagerLoadedEvent {
    private AdsManagerLoadedEvent() {
    }
}
