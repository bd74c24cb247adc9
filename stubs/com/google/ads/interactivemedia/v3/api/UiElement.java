// Stand-in for the IMA ads SDK's UI elements shown over an ad.
package com.google.ads.interactivemedia.v3.api;

public enum UiElement {
    AD_ATTRIBUTION,
    COUNTDOWN,
}
