/*
 * Describes each watch section by two names, a title resource and four functions. The functions
 * are a display item factory, read and request functions from DisplayLambdas, and a one-argument
 * function from SwitchLambda that builds the intent for showing all items. Callers pick a constant
 * and fetch through the getters whichever function a step needs, so per-section behaviour lives in
 * this constant table rather than in switches. toString returns the API name.
 */
package app.model;

import app.display.DisplayLambdas;
import app.lambda.SwitchLambda;

import kotlin.enums.EnumEntries;

import nl.renrivik.R;

public enum WatchType {
    /**
     * analyticsName matches apiName for every constant except Popular, which reports as "top10",
     * so analytics code must read getAnalyticsName rather than the API name.
     */
    Popular("popular", "top10", R.string.watch_type_popular, DisplayLambdas.createPopularDisplayItem, DisplayLambdas.readPopular, DisplayLambdas.requestPopular, SwitchLambda.buildPopularIntent),
    Films("films", "films", R.string.watch_type_films, DisplayLambdas.createFilmsDisplayItem, DisplayLambdas.readFilms, DisplayLambdas.requestFilms, SwitchLambda.buildBioIntent),
    /**
     * Live has no display item factory, so getCreateDisplayItem returns null for it and callers
     * must check before invoking.
     */
    Live("live", "live", R.string.watch_type_live, null, DisplayLambdas.readLive, DisplayLambdas.requestLive, SwitchLambda.buildEmptyIntent),
    Series("series", "series", R.string.watch_type_series, DisplayLambdas.createSeriesDisplayItem, DisplayLambdas.readSeries, DisplayLambdas.requestSeries, SwitchLambda.buildSeriesIntent);

    /**
     * Unlike the other fields, this one is public with no getter, so callers read it directly.
     */
    public final String apiName;
    private final String analyticsName;
    private final int titleRes;
    private final kotlin.jvm.functions.Function0 createDisplayItem;
    private final kotlin.jvm.functions.Function0 readFunc;
    private final kotlin.jvm.functions.Function0 requestFunc;
    private final kotlin.jvm.functions.Function1 allItemsStartIntent;

    WatchType(String apiName, String analyticsName, int titleRes, kotlin.jvm.functions.Function0 createDisplayItem, kotlin.jvm.functions.Function0 readFunc, kotlin.jvm.functions.Function0 requestFunc, kotlin.jvm.functions.Function1 allItemsStartIntent) {
        this.apiName = apiName;
        this.analyticsName = analyticsName;
        this.titleRes = titleRes;
        this.createDisplayItem = createDisplayItem;
        this.readFunc = readFunc;
        this.requestFunc = requestFunc;
        this.allItemsStartIntent = allItemsStartIntent;
    }

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static final WatchTypeCompanion Companion = new WatchTypeCompanion();

    public final kotlin.jvm.functions.Function1 getAllItemsStartIntent() {
        return allItemsStartIntent;
    }

    public final String getAnalyticsName() {
        return analyticsName;
    }

    public final kotlin.jvm.functions.Function0 getCreateDisplayItem() {
        return createDisplayItem;
    }

    public final kotlin.jvm.functions.Function0 getReadFunc() {
        return readFunc;
    }

    public final kotlin.jvm.functions.Function0 getRequestFunc() {
        return requestFunc;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public String toString() {
        return this.apiName;
    }
}
