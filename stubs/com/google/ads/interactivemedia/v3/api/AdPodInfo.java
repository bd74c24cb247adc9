// Stand-in for the IMA ads SDK's ad pod info: where an ad sits in its ad break.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
}
