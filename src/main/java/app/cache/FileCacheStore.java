/*
 * Keeps files in one subfolder of the app cache directory, one file per key, and records each
 * key's eTag under the same key in a private preferences file. saveFile copies a file to the key's
 * path, deletes the source and then records the eTag, while getCache looks up the file and its
 * recorded eTag. Both build paths through getCacheDirectory, so a key is a name relative to that
 * folder.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import app.storage.CacheStorage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.NoSuchFileException;
import kotlin.jvm.internal.Intrinsics;
import nl.telmelia.player.library.domain.player.ui.model.FileCache;

/**
 * A cache store that stores its items on disk in a separate library-scoped directory;
 * Only one cache entry per key is allowed, i.e., storing a new cache result for an already stored  key
 * will overwrite the existing item.
 */
public final class FileCacheStore implements CacheStorage {

    public final Context context;
    public final SharedPreferences preferences;

    /**
     * The path ends in a separator so that a key can be appended directly; with '/' it is the
     * cache dir followed by /npo_player_cache/.
     */
    public final String getCacheDirectory() {
        File cacheDir = this.context.getCacheDir();
        char separatorChar = File.separatorChar;
        return "" + cacheDir + separatorChar + "npo_player_cache" + separatorChar;
    }

    public FileCacheStore(Context context) {
        this.context = context;

        this.preferences = context.getSharedPreferences(
                "NPOPlayerLibrary-UI", Context.MODE_PRIVATE);
    }

    @Override
    public FileCache getCache(String key) {
        File file = new File(getCacheDirectory() + key);
        FileCache cache;
        // Returns null when no file exists for the key; when the file exists, its eTag can still
        // be null if none was recorded.
        if (file.exists()) {
            String path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "file.path");
            String filePath = path;
            cache = new FileCache(filePath, this.preferences.getString(key, null));
        } else {
            cache = null;
        }
        return cache;
    }

    @Override
    public void saveFile(String eTag, String key, File file) {
        try {
            Intrinsics.checkNotNullParameter(file, "file");
            File targetFile = new File(getCacheDirectory() + key);
            // The source check runs before the old entry is touched, so a missing source leaves
            // the cache unchanged.
            if (!file.exists()) {
                throw new NoSuchFileException(file, null, null);
            } else {
                if (targetFile.exists()) { // cache 파일 이미 있을 시 삭제
                    if (!targetFile.delete()) {
                        throw new FileAlreadyExistsException(file, targetFile, "Tried to overwrite the destination, but failed to delete it.");
                    }
                }

                // A regular file is copied byte for byte through an 8192-byte buffer, but a
                // directory source only gets an empty target directory created, without its
                // contents.
                if (!file.isDirectory()) {
                    File parent = targetFile.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }

                    FileInputStream inStream = new FileInputStream(file);
                    Throwable inFailure = null;

                    try {
                        FileOutputStream outStream = new FileOutputStream(targetFile);
                        Throwable outFailure = null;

                        try {
                            ByteStreamsKt.copyTo(inStream, outStream, 8192);
                        } catch (Throwable e) {
                            outFailure = e;
                            throw e;
                        } finally {
                            // If the copy threw, closeFinally still closes the stream and attaches
                            // any close failure to that error instead of replacing it.
                            CloseableKt.closeFinally(outStream, outFailure);
                        }
                    } catch (Throwable e) {
                        inFailure = e;
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(inStream, inFailure);
                    }
                } else {
                    if (!targetFile.mkdirs()) {
                        throw new FileSystemException(file, targetFile, "Failed to create target directory.");
                    }
                }

                // This runs only after a successful copy, so a failed copy keeps the source; the
                // return value is ignored, so a source that can't be deleted stays in place.
                file.delete();
                SharedPreferences preferences = this.preferences;
                Intrinsics.checkNotNullExpressionValue(preferences, "sharedPreferences");
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                // The eTag is written last, applied in memory at once and written to disk in the
                // background; a null eTag removes the key.
                editor.putString(key, eTag);
                editor.apply();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T has no runtime effect, so the original throwable, checked or not, leaves
        // saveFile unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
