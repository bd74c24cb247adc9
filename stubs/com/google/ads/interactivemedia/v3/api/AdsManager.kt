// Stand-in for the IMA ads SDK's ads manager, which plays the ads of one ad request.
package com.google.ads.interactivemedia.v3.api

interface AdsManager
