/*
 * Resumption state for AssetCacheDownloader.syncCss; it stores the resumed result, marks label and
 * re-enters syncCss with itself as the continuation.
 */
package app.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncCssContinuation extends ContinuationImpl {
    public final AssetCacheDownloader repository;

    public AssetCacheDownloader spilledRepository;
    public Object result;
    public int label;

    public SyncCssContinuation(AssetCacheDownloader repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the step bits below it.
        this.label |= Integer.MIN_VALUE;
        return repository.syncCss(this);
    }
}
