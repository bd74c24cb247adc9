/*
 * Carries the Android context, used for its cache directory, and the interceptors that each built
 * HTTP client gets.
 */
package app.di;

import android.content.Context;

import java.util.List;

public final class OkHttpConfig {
    public final Context context;
    public final List interceptors;

    public OkHttpConfig(Context context, List list) {
        this.context = context;
        this.interceptors = list;
    }
}
