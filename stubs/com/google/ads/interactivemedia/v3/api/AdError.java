// Stand-in for the IMA ads SDK's ad error: why an ad request or an ad failed.
package com.google.ads.interactivemedia.v3.api;

/**
 * Lacks the IMA error type and code enums.
 */
public class AdError extends Exception {
    private final int errorCodeNumber;

    public AdError(int errorCodeNumber, String message) {
        super(message);
        this.errorCodeNumber = errorCodeNumber;
    }

    public int getErrorCodeNumber() {
        return errorCodeNumber;
    }
}
