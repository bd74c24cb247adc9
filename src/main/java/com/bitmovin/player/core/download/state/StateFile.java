/*
 * Base for single-file state stores: subclasses set both fields, and delete acts through
 * AtomicFile.
 */
package com.bitmovin.player.core.download.state;

import com.google.android.exoplayer2.util.AtomicFile;

import java.io.File;

public abstract class StateFile {
    AtomicFile atomicFile;
    File file;

    public void delete() {
        atomicFile.delete();
    }
}
