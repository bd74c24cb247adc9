/*
 * There are two states, and since they are stored by name, renaming a constant changes the stored
 * text.
 */
package com.bitmovin.player.core.download.state;

/**
 * Whether the downloads of the download manager may run or were suspended by the app; stored by
 * name in a {@link DownloadStateFile}.
 */
public enum DownloadState {
    Resumable,
    Suspended
}
