/*
 * Downloads the images listed in a thumbnail manifest and writes a WebVTT list that points at the
 * local copies. resolveDownloadPairs loads the list and gives each distinct image URI a local
 * name, the prefix plus an index; it must run before the WebVTT is written, because it fills the
 * thumbnails field. download then writes the WebVTT and copies each missing image through
 * FileDataSink, reporting progress by file count and deleting any file it did not finish. remove
 * reloads the list to rebuild the same names, deletes the files and drops the cached manifest.
 */
package com.bitmovin.player.core.download;

import android.net.Uri;
import android.util.Pair;

import com.bitmovin.player.api.media.thumbnail.Thumbnail;
import com.bitmovin.player.core.internal.ThumbnailHelper;
import com.bitmovin.player.core.media2.MediaUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.Downloader;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 下载 thumbnail 图片，并写出指向本地文件的 thumbnail 列表。
 */
public class ThumbnailDownloader implements Downloader {
    private static org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("d");
    protected final Uri uri;
    /**
     * Destination of the WebVTT list; its parent directory also holds the images and is removed by
     * remove once empty.
     */
    protected final File file;
    protected final DataSource downloadDataSource;
    protected final CacheDataSource removeDataSource;
    protected final FileDataSink dataSink;
    protected final PriorityTaskManager priorityTaskManager;

    private final File directory;
    /**
     * Local image paths are this prefix plus a running index, for example thn-0 and thn-1 inside
     * the directory.
     */
    private final String pathPrefix;

    /**
     * Set by cancel, possibly from another thread, and polled before each file and each write.
     */
    private final AtomicBoolean cancelled;

    /**
     * Counts of distinct images; totalCount stays C.LENGTH_UNSET until resolveDownloadPairs runs,
     * which keeps the percentage unset.
     */
    private volatile int totalCount;
    private volatile int downloadedCount;
    private volatile long bytesDownloaded;
    /**
     * Filled by resolveDownloadPairs and read by download to write the WebVTT.
     */
    private List<Thumbnail> thumbnails;

    /**
     * Progress is counted in files, not bytes: 3 of 4 gives 75, and an empty list gives 100
     * instead of dividing by zero.
     */
    private float calculatePercent() {
        int total = totalCount;
        int downloaded = downloadedCount;
        if (total == C.LENGTH_UNSET || downloaded == C.LENGTH_UNSET) {
            return C.PERCENTAGE_UNSET;
        }
        return total == 0 ? 100f : downloaded * 100f / total;
    }

    /**
     * Counts every distinct image in totalCount, then drops the images whose local file already
     * exists and counts them as downloaded. For example, 4 images with 1 on disk give totalCount
     * 4, downloadedCount 1 and 3 pairs. Existence can stand for completion because download
     * deletes files it did not finish.
     */
    public List<Pair<String, String>> resolveDownloadPairs() throws IOException {
        thumbnails = loadThumbnailList(downloadDataSource, uri);
        Map<String, String> localPathMap = buildLocalPathMap(thumbnails);
        totalCount = localPathMap.size();
        downloadedCount = 0;
        bytesDownloaded = 0L;
        Iterator<Map.Entry<String, String>> iterator = localPathMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (new File(entry.getValue()).exists()) {
                synchronized (this) {
                    downloadedCount += 1;
                }
                iterator.remove();
            }
        }

        // download reads each pair's first as the source URI and its second as the local path.
        return MediaUtils.toPairList(localPathMap);
    }

    public ThumbnailDownloader(
            Uri uri,
            File file,
            CacheDataSource.Factory cacheDataSourceFactory) {
        this.uri = uri;
        this.file = file;
        this.directory = file.getParentFile();
        this.pathPrefix = new File(directory, "thn-").toString();
        removeDataSource = cacheDataSourceFactory.createDataSourceForRemovingDownload();
        downloadDataSource = cacheDataSourceFactory.createDataSourceForDownloading();
        dataSink = new FileDataSink();
        priorityTaskManager = cacheDataSourceFactory.getUpstreamPriorityTaskManager();
        totalCount = C.LENGTH_UNSET;
        cancelled = new AtomicBoolean();
    }

    @Override
    public void cancel() {
        cancelled.set(true);
    }

    @Override
    public void download(ProgressListener listener) throws IOException, InterruptedException {
        if (priorityTaskManager != null) {
            // The download priority is registered for the whole run, and the outer finally removes
            // it even on failure or cancellation.
            priorityTaskManager.add(C.PRIORITY_DOWNLOAD);
        }
        try {
            List<Pair<String, String>> downloadPairs = resolveDownloadPairs();
            // A 128 KiB buffer is reused for every file.
            byte[] buffer = new byte[131072];

            // The WebVTT is written before any image is fetched, with each thumbnail already
            // pointing at its future local file.
            file.getParentFile().mkdirs();
            file.createNewFile();
            WebVttThumbnailWriter.writeWebVtt(
                    new FileOutputStream(file, false), remapToLocalUris(this.thumbnails));

            for (int i = 0; i < downloadPairs.size(); i++) {
                throwIfCancelled(cancelled);
                // Stays false unless end of input is reached, so any exception or cancellation
                // leads the finally to delete the partial file.
                boolean completed = false;
                try {
                    DataSpec dataSpec = new DataSpec(Uri.parse(downloadPairs.get(i).first));
                    DataSpec targetSpec = new DataSpec(Uri.parse(downloadPairs.get(i).second));
                    downloadDataSource.open(dataSpec);
                    dataSink.open(targetSpec);
                    while (true) {
                        int readLength = downloadDataSource.read(buffer, 0, 131072);
                        if (readLength != C.RESULT_END_OF_INPUT) {
                            // Cancel is checked before each write, so a cancelled file may be
                            // partly written; it is deleted in the finally below.
                            throwIfCancelled(cancelled);
                            dataSink.write(buffer, 0, readLength);
                            synchronized (this) {
                                bytesDownloaded += readLength;
                                if (listener != null) {
                                    // Content length is reported as unset because only the file
                                    // count is known in advance; bytesDownloaded keeps growing
                                    // across all files.
                                    listener.onProgress(
                                            C.LENGTH_UNSET, bytesDownloaded, calculatePercent());
                                }
                            }
                        } else {
                            synchronized (this) {
                                // The counter update and the callback share one lock, so a
                                // listener sees the counts it was called for.
                                downloadedCount += 1;
                                if (listener != null) {
                                    listener.onProgress(
                                            C.LENGTH_UNSET, bytesDownloaded, calculatePercent());
                                }
                            }
                            completed = true;
                            break;
                        }
                    }
                } finally {
                    try {
                        // Both are closed before the delete, so the sink's stream no longer holds
                        // the file.
                        dataSink.close();
                        downloadDataSource.close();
                    } finally {
                        if (!completed) {
                            new File(downloadPairs.get(i).second).delete();
                        }
                    }
                }
            }
        } finally {
            if (priorityTaskManager != null) {
                priorityTaskManager.remove(C.PRIORITY_DOWNLOAD);
            }
        }
    }

    @Override
    public void remove() {
        try {
            // The list is reloaded to rebuild the local names; numbering depends only on list
            // order, so it matches what download wrote as long as the list is unchanged.
            List<Thumbnail> thumbnailList = loadThumbnailList(removeDataSource, uri);
            Map<String, String> localPathMap = buildLocalPathMap(thumbnailList);
            for (Map.Entry<String, String> entry : localPathMap.entrySet()) {
                new File(entry.getValue()).delete();
            }
            file.delete();
            // Deleting the directory succeeds only when it is empty, so any other files in it keep
            // it in place.
            file.getParentFile().delete();
        } catch (IOException unused) {
        } finally {
            // Whether or not loading failed, the cached copy of the list is removed; buildDataSpec
            // yields the same key that was used when loading.
            removeDataSource
                    .getCache()
                    .removeResource(
                            removeDataSource
                                    .getCacheKeyFactory()
                                    .buildCacheKey(buildDataSpec(uri)));
        }
    }

    public List<Thumbnail> loadThumbnailList(DataSource dataSource, Uri manifestUri) throws IOException {
        return ParsingLoadable.load(dataSource, new ThumbnailParser(), buildDataSpec(manifestUri), 10004);
    }

    /**
     * Builds its own name map in list order, exactly as buildLocalPathMap does, so the WebVTT
     * points at the files download writes; duplicate URIs share one file.
     */
    private List<Thumbnail> remapToLocalUris(List<Thumbnail> thumbnails) {
        List<Thumbnail> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        for (Thumbnail thumbnail : thumbnails) {
            assignLocalPath(map, thumbnail);
            list.add(ThumbnailHelper.generateThumbnailWithNewUri(thumbnail, Uri.parse("file://" + map.get(thumbnail.getUri().toString()))));
        }
        return list;
    }

    private void assignLocalPath(Map<String, String> map, Thumbnail thumbnail) {
        // The first occurrence of a URI fixes its index from the map's size at that moment, so
        // URIs a, b, a map to thn-0, thn-1 and thn-0 again.
        if (!map.containsKey(thumbnail.getUri().toString())) {
            String fileName = pathPrefix + map.size();
            map.put(thumbnail.getUri().toString(), fileName);
        }
    }

    private static void throwIfCancelled(AtomicBoolean cancelledFlag) throws InterruptedException {
        // Thread.interrupted clears the interrupt flag as it reads it, and either condition
        // surfaces as InterruptedException.
        if (Thread.interrupted() || (cancelledFlag != null && cancelledFlag.get())) {
            throw new InterruptedException();
        }
    }

    private Map<String, String> buildLocalPathMap(List<Thumbnail> thumbnails) {
        Map<String, String> thumbsPathMap = new HashMap<>();
        for (Thumbnail thumbnail : thumbnails) {
            assignLocalPath(thumbsPathMap, thumbnail);
        }
        return thumbsPathMap;
    }

    private static DataSpec buildDataSpec(Uri uri) {
        // The same spec is used for loading and for removal, so the cache key built in remove
        // matches the loaded entry.
        return new DataSpec.Builder().setUri(uri).setFlags(DataSpec.FLAG_ALLOW_GZIP).build();
    }
}
