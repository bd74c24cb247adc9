/*
 * Resumption state for AssetCacheDownloader.fetchAndCache. It holds the downloader, the spilled,
 * file and key values and a step counter, and on resume it stores the result and re-enters
 * fetchAndCache with null arguments and itself as the continuation.
 */
package app.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.io.File;

public final class FetchAndCacheContinuation extends ContinuationImpl {
    public final AssetCacheDownloader repository;

    public Object spilled;
    public File file;
    public String key;
    public Object result;
    public int label;

    public FetchAndCacheContinuation(AssetCacheDownloader repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the step bits below it, e.g. label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return repository.fetchAndCache(null, null, this);
    }
}
