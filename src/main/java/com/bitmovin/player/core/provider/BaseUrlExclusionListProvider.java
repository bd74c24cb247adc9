/*
 * Creates a BaseUrlExclusionList through SourceEventModule.Companion, with no inputs. get()
 * delegates to the static provideBaseUrlExclusionList, which rejects a null result with
 * NullPointerException. Because the factory holds no state, one shared instance is kept in
 * InstanceHolder.
 */
package com.bitmovin.player.core.provider;

import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;

public final class BaseUrlExclusionListProvider implements dagger.internal.Factory {

    /**
     * The nested holder class is initialized only on first access, so the JVM's
     * class-initialization rules create the shared factory lazily and exactly once.
     */
    public static final class InstanceHolder {
        private static final BaseUrlExclusionListProvider instance = new BaseUrlExclusionListProvider();

        public static BaseUrlExclusionListProvider getInstance() {
            return instance;
        }
    }

    public static BaseUrlExclusionListProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static BaseUrlExclusionList provideBaseUrlExclusionList() {
        BaseUrlExclusionList createBaseUrlExclusionList = SourceEventModule.Companion.createBaseUrlExclusionList();
        dagger.internal.Preconditions.checkNotNullFromProvides(createBaseUrlExclusionList);
        return createBaseUrlExclusionList;
    }

    @Override
    public BaseUrlExclusionList get() {
        return provideBaseUrlExclusionList();
    }
}
