/*
 * Runnable that calls one of two static OfflineDownloader methods on the downloader it holds,
 * picked by an integer set at construction.
 */
package com.bitmovin.player.core.offline3;

// Runs one of two downloader actions, chosen by the id given at construction.
public final class SwitchRunnable implements Runnable {
    public final int switching_field;

    public final OfflineDownloader downloader;

    public SwitchRunnable(OfflineDownloader offlineDownloader, int i) {
        this.switching_field = i;
        this.downloader = offlineDownloader;
    }

    @Override
    public final void run() {
        int i = this.switching_field;
        OfflineDownloader offlineDownloader = this.downloader;
        // Only 0 invokes onResumeIfReady; any other value, negative or positive, invokes prepare.
        switch (i) {
            case 0:
                OfflineDownloader.onResumeIfReady(offlineDownloader);
                return;
            default:
                OfflineDownloader.prepare(offlineDownloader);
                return;
        }
    }
}
