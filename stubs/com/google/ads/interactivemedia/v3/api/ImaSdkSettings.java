// Stand-in for the IMA ads SDK's settings of the player that asks for ads.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    private String playerType;
    private String playerVersion;
    private boolean autoPlayAdBreaks = true;
    private boolean debugMode;

    ImaSdkSettings() {
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public boolean getAutoPlayAdBreaks() {
        return autoPlayAdBreaks;
    }

    public void setAutoPlayAdBreaks(boolean autoPlayAdBreaks) {
        this.autoPlayAdBreaks = autoPlayAdBreaks;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
