/*
 * A mutable record of one HTTP request that MeteredHttpDataSource fills in as the request runs. It
 * starts out successful, with zero bytes and a zero end time, and setters then mark failure,
 * record the response and add bytes.
 */
package com.bitmovin.player.core.network;

import com.bitmovin.player.api.network.HttpRequestType;

public class RequestStats {
    private long bytesTransferred;
    private long endTimeMillis;
    private String redirectedUrl;
    private int responseCode;
    private HttpRequestType requestType;
    private boolean success;
    private long startTimeMillis;
    private String url;

    public RequestStats(HttpRequestType requestType, String url, long startTimeMillis) {
        this.requestType = requestType;
        this.url = url;
        this.startTimeMillis = startTimeMillis;
        // Only an explicit setSuccess(false) turns a record into a failure.
        this.success = true;
    }

    public void setRedirectedUrl(String redirectedUrl) {
        this.redirectedUrl = redirectedUrl;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setEndTimeMillis(long endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    public long getDurationMillis() {
        // Meaningful only after setEndTimeMillis has been called. Before that the end time is 0,
        // so the result is the negated start time.
        return this.endTimeMillis - this.startTimeMillis;
    }

    public long getBytesTransferred() {
        return this.bytesTransferred;
    }

    public void addBytesTransferred(int bytes) {
        // Summed into a long so that large transfers do not overflow the int range of a single
        // read.
        this.bytesTransferred += (long) bytes;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRedirectedUrl() {
        return this.redirectedUrl;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public HttpRequestType getRequestType() {
        return this.requestType;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
