/*
 * Rebuilds a ParsingLoadable from another one's data source, spec, type, parser and task id,
 * carries over its parsed result, and lets callers replace that result afterwards.
 */
package com.bitmovin.player.core.network;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

public class ParsingLoadableCopy<T> extends ParsingLoadable<T> {
    public ParsingLoadableCopy(ParsingLoadable<T> parsingLoadable) {
        super(parsingLoadable.dataSource, parsingLoadable.dataSpec, parsingLoadable.type, parsingLoadable.parser, parsingLoadable.loadTaskId);
        this.result = parsingLoadable.getResult();
    }

    public void setResult(T result) {
        this.result = result;
    }
}
