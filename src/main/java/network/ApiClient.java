/*
 * Creates proxies for eleven service interfaces while the class is initialised, each from its own
 * Retrofit and OkHttpClient built by buildRetrofit. Every client adds a user-agent network
 * interceptor, then a device-id and an UpgradeInterceptor as application interceptors, and decodes
 * JSON with Moshi. buildRetrofit reads KillSwitchState.appMeta, so that must be set before
 * ApiClient is first touched; otherwise the static initializer throws and the class fails to load.
 * The base URL can be replaced through a system property read at build time.
 */
package network;

import app.events.EventListener2;
import app.killswitch2.AppMeta;
import app.killswitch2.KillSwitchState;
import app.network.interceptor.DeviceIdInterceptor;
import app.network.interceptor.UserAgentInterceptor;
import app.upgrade.UpgradeNotifier;

import interceptor.UpgradeInterceptor;

import network.api.ExternalContentService;
import network.api.FilmService;
import network.api.LiveService;
import network.api.PodcastService;
import network.api.PollService;
import network.api.PopularService;
import network.api.ReactionService;
import network.api.SearchService;
import network.api.SeriesService;
import network.api.WallService;
import network.api.WatchService;
import network.converter.AppConverterFactory;

import java.util.HashMap;
import java.util.List;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import nl.renrivik.typeconverter.TypeConverter;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ApiClient {
    /**
     * Each field is assigned once by the static initializer and holds a proxy from a separate
     * Retrofit instance.
     */
    public static final WallService accountApi;
    public static final ExternalContentService profileApi;
    public static final FilmService mediaApi;
    public static final LiveService chatApi;
    public static final PodcastService feedApi;
    public static final PopularService searchApi;
    public static final PollService paymentApi;
    public static final ReactionService notificationApi;
    public static final SearchService settingsApi;
    public static final SeriesService reportApi;
    public static final WatchService sessionApi;
    /**
     * System property that, when set before this class loads, replaces the placeholder base URL
     * of every service.
     */
    public static final String BASE_URL_PROPERTY = "nl.renrivik.api.baseUrl";

    static {
        ApiClient apiClient = new ApiClient();
        // Calling buildRetrofit per service means no OkHttpClient or interceptor instance is
        // shared between the eleven services.
        Retrofit build = buildRetrofit(apiClient);
        Object create = build.create(WallService.class);
        // Throws NullPointerException if Retrofit returned null, before the cast and assignment.
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        accountApi = (WallService) create;
        Retrofit build2 = buildRetrofit(apiClient);
        Object create2 = build2.create(ExternalContentService.class);
        Intrinsics.checkNotNullExpressionValue(create2, "create(...)");
        profileApi = (ExternalContentService) create2;
        Retrofit build3 = buildRetrofit(apiClient);
        Object create3 = build3.create(FilmService.class);
        Intrinsics.checkNotNullExpressionValue(create3, "create(...)");
        mediaApi = (FilmService) create3;
        Retrofit build4 = buildRetrofit(apiClient);
        Object create4 = build4.create(LiveService.class);
        Intrinsics.checkNotNullExpressionValue(create4, "create(...)");
        chatApi = (LiveService) create4;
        Retrofit build5 = buildRetrofit(apiClient);
        Object create5 = build5.create(PodcastService.class);
        Intrinsics.checkNotNullExpressionValue(create5, "create(...)");
        feedApi = (PodcastService) create5;
        Retrofit build6 = buildRetrofit(apiClient);
        Object create6 = build6.create(PopularService.class);
        Intrinsics.checkNotNullExpressionValue(create6, "create(...)");
        searchApi = (PopularService) create6;
        Retrofit build7 = buildRetrofit(apiClient);
        Object create7 = build7.create(PollService.class);
        Intrinsics.checkNotNullExpressionValue(create7, "create(...)");
        paymentApi = (PollService) create7;
        Retrofit build8 = buildRetrofit(apiClient);
        Object create8 = build8.create(ReactionService.class);
        Intrinsics.checkNotNullExpressionValue(create8, "create(...)");
        notificationApi = (ReactionService) create8;
        Retrofit build9 = buildRetrofit(apiClient);
        Object create9 = build9.create(SearchService.class);
        Intrinsics.checkNotNullExpressionValue(create9, "create(...)");
        settingsApi = (SearchService) create9;
        Retrofit build10 = buildRetrofit(apiClient);
        Object create10 = build10.create(SeriesService.class);
        Intrinsics.checkNotNullExpressionValue(create10, "create(...)");
        reportApi = (SeriesService) create10;
        Retrofit build11 = buildRetrofit(apiClient);
        Object create11 = build11.create(WatchService.class);
        Intrinsics.checkNotNullExpressionValue(create11, "create(...)");
        sessionApi = (WatchService) create11;
    }

    public static Retrofit buildRetrofit(ApiClient apiClient) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        UserAgentInterceptor networkInterceptor = new UserAgentInterceptor();
        // Network interceptors run after all application interceptors, on the call that actually
        // reaches the network.
        clientBuilder.networkInterceptors().add(networkInterceptor);
        DeviceIdInterceptor applicationInterceptor = new DeviceIdInterceptor();
        List<Interceptor> interceptors = clientBuilder.interceptors();
        interceptors.add(applicationInterceptor);
        EventListener2 instance = KillSwitchState.service;
        HashMap hashMap = new HashMap();
        AppMeta appMeta = KillSwitchState.appMeta;
        // A missing appMeta aborts the build; thrown from the static initializer it surfaces as
        // ExceptionInInitializerError.
        if (appMeta == null) {
            throw new RuntimeException("KillSwitch not initialized");
        }
        Pair[] headerPairs = new Pair[3];
        headerPairs[0] = new Pair("X-M4M-App", appMeta.appId);
        AppMeta codeAppMeta = KillSwitchState.appMeta;
        Intrinsics.checkNotNull(codeAppMeta);
        String str = codeAppMeta.buildNumber;
        AppMeta nameAppMeta = KillSwitchState.appMeta;
        Intrinsics.checkNotNull(nameAppMeta);
        // With buildNumber "118" and versionName "2.3" this gives "code=118;name=2.3", the same
        // code= and name= format that UpgradeInterceptor parses from responses.
        String versionHeader = "code=" + str + ";name=" + nameAppMeta.versionName;
        headerPairs[1] = new Pair("X-M4M-App-Version", versionHeader);
        headerPairs[2] = new Pair("X-M4M-Platform", "platform=android");
        HashMap hashMap2 = MapsKt.hashMapOf(headerPairs);
        hashMap2.entrySet().addAll(hashMap.entrySet());
        AppMeta upgradeAppMeta = KillSwitchState.appMeta;
        if (upgradeAppMeta == null) {
            throw new RuntimeException("KillSwitch not initialized");
        }
        // Added after DeviceIdInterceptor, so on each call the device-id interceptor runs first
        // and this one then adds the three X-M4M headers.
        UpgradeInterceptor interceptor = new UpgradeInterceptor(upgradeAppMeta, hashMap2, new UpgradeNotifier());
        interceptors.add(interceptor);
        // The property is read on each buildRetrofit call, so it must be set before the class
        // loads to affect the services built here.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://api.backend.example/"));
        Moshi.Builder moshiBuilder = new Moshi.Builder();
        // Registers the @ToJson and @FromJson adapter methods of TypeConverter. Moshi checks their
        // signatures, rejects two methods for the same type and annotations, and fails when the
        // class has no adapter method at all.
        moshiBuilder.add(new TypeConverter());
        KotlinJsonAdapterFactory factory = new KotlinJsonAdapterFactory();
        // addLast places the reflective Kotlin adapter after the built-in adapters and
        // TypeConverter, so those take precedence for any type they handle.
        moshiBuilder.addLast(factory);
        // Retrofit asks converter factories in the order added, so the Moshi factory is consulted
        // before AppConverterFactory.
        Retrofit build = retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshiBuilder.build())).addConverterFactory(AppConverterFactory.INSTANCE).client(clientBuilder.build()).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }
}
