package network;

import a5.z_2;

import app.events.EventListener2;
import app.killswitch2.AppMeta;
import app.killswitch2.KillSwitchState;
import app.network.interceptor.ApplicationInterceptor;
import app.network.interceptor.NetworkInterceptor;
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

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import le.g0_2;
import le.h0_2;

import nl.renrivik.typeconverter.TypeConverter;

import q4.e0_2;
import q4.m0_2;
import q4.o_2;
import q4.p0_2;
import q4.t_2;
import q4.v0_2;
import q4.y_2;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import z4.j_2;

/**
 * Holds one service proxy per API interface, all created once when the class loads.
 */
public final class ApiClient {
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

    static {
        // Each service gets its own Retrofit and client instance, so interceptors and JSON
        // adapters are rebuilt eleven times during class loading.
        ApiClient apiClient = new ApiClient();
        Retrofit build = buildRetrofit(apiClient);
        Object create = build.create(WallService.class);
        i4.a.a0(create, "create(...)");
        accountApi = (WallService) create;
        Retrofit build2 = buildRetrofit(apiClient);
        Object create2 = build2.create(ExternalContentService.class);
        i4.a.a0(create2, "create(...)");
        profileApi = (ExternalContentService) create2;
        Retrofit build3 = buildRetrofit(apiClient);
        Object create3 = build3.create(FilmService.class);
        i4.a.a0(create3, "create(...)");
        mediaApi = (FilmService) create3;
        Retrofit build4 = buildRetrofit(apiClient);
        Object create4 = build4.create(LiveService.class);
        i4.a.a0(create4, "create(...)");
        chatApi = (LiveService) create4;
        Retrofit build5 = buildRetrofit(apiClient);
        Object create5 = build5.create(PodcastService.class);
        i4.a.a0(create5, "create(...)");
        feedApi = (PodcastService) create5;
        Retrofit build6 = buildRetrofit(apiClient);
        Object create6 = build6.create(PopularService.class);
        i4.a.a0(create6, "create(...)");
        searchApi = (PopularService) create6;
        Retrofit build7 = buildRetrofit(apiClient);
        Object create7 = build7.create(PollService.class);
        i4.a.a0(create7, "create(...)");
        paymentApi = (PollService) create7;
        Retrofit build8 = buildRetrofit(apiClient);
        Object create8 = build8.create(ReactionService.class);
        i4.a.a0(create8, "create(...)");
        notificationApi = (ReactionService) create8;
        Retrofit build9 = buildRetrofit(apiClient);
        Object create9 = build9.create(SearchService.class);
        i4.a.a0(create9, "create(...)");
        settingsApi = (SearchService) create9;
        Retrofit build10 = buildRetrofit(apiClient);
        Object create10 = build10.create(SeriesService.class);
        i4.a.a0(create10, "create(...)");
        reportApi = (SeriesService) create10;
        Retrofit build11 = buildRetrofit(apiClient);
        Object create11 = build11.create(WatchService.class);
        i4.a.a0(create11, "create(...)");
        sessionApi = (WatchService) create11;
    }

    /**
     * Builds a Retrofit client carrying the app identity headers, the upgrade check and the custom
     * JSON converters. KillSwitchState must already hold app metadata, otherwise this throws and
     * the class fails to load.
     */
    public static Retrofit buildRetrofit(ApiClient apiClient) {
        g0_2 clientBuilder = new g0_2();
        NetworkInterceptor networkInterceptor = new NetworkInterceptor();
        // The network interceptor goes in the network list and the others in the application list,
        // so they run at different stages of the chain.
        clientBuilder.d.add(networkInterceptor);
        ApplicationInterceptor applicationInterceptor = new ApplicationInterceptor();
        ArrayList interceptors = clientBuilder.c;
        interceptors.add(applicationInterceptor);
        EventListener2 instance = KillSwitchState.service;
        HashMap hashMap = new HashMap();
        AppMeta appMeta = KillSwitchState.appMeta;
        if (appMeta == null) {
            throw new RuntimeException("KillSwitch not initialized");
        }
        j_2[] headerPairs = new j_2[3];
        headerPairs[0] = new j_2("X-M4M-App", appMeta.appId);
        AppMeta codeAppMeta = KillSwitchState.appMeta;
        i4.a.Y(codeAppMeta);
        String str = codeAppMeta.buildNumber;
        AppMeta nameAppMeta = KillSwitchState.appMeta;
        i4.a.Y(nameAppMeta);
        // With build 118 and name 4.2 the value reads "code=118;name=4.2", the same layout the
        // upgrade interceptor parses back from the server.
        String versionHeader = "code=" + str + ";name=" + nameAppMeta.versionName;
        headerPairs[1] = new j_2("X-M4M-App-Version", versionHeader);
        headerPairs[2] = new j_2("X-M4M-Platform", "platform=android");
        HashMap hashMap2 = z_2.F2(headerPairs);
        // The second map is empty here, so the merged headers are just the three fixed pairs.
        hashMap2.entrySet().addAll(hashMap.entrySet());
        AppMeta upgradeAppMeta = KillSwitchState.appMeta;
        if (upgradeAppMeta == null) {
            throw new RuntimeException("KillSwitch not initialized");
        }
        // Added after the application interceptor, so it runs later in the chain and sees the
        // response first on the way back.
        UpgradeInterceptor interceptor = new UpgradeInterceptor(upgradeAppMeta, hashMap2, new UpgradeNotifier());
        interceptors.add(interceptor);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.backend.example/");
        m0_2 moshiBuilder = new m0_2();
        ArrayList toJsonMethods = new ArrayList();
        ArrayList fromJsonMethods = new ArrayList();
        // Collects the @ToJson and @FromJson adapter methods of TypeConverter and its superclasses
        for (Class converterClass = TypeConverter.class; converterClass != Object.class; converterClass = converterClass.getSuperclass()) {
            for (Method method : converterClass.getDeclaredMethods()) {
                if (method.isAnnotationPresent(v0_2.class)) {
                    method.setAccessible(true);
                    Type genericReturnType = method.getGenericReturnType();
                    Type[] genericParameterTypes = method.getGenericParameterTypes();
                    Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                    q4.d_2 toJsonMethod;
                    toJsonLookup: {
                        // Writer-style signature: a writer, then the value, then only adapter
                        // delegates, returning void.
                        if (genericParameterTypes.length >= 2 && genericParameterTypes[0] == e0_2.class && genericReturnType == void.class) {
                            // Every parameter after the writer and the value has to be an adapter delegate
                            int index = 2;
                            while (index < genericParameterTypes.length) {
                                Type type = genericParameterTypes[index];
                                if (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != t_2.class) {
                                    break;
                                }
                                index++;
                            }
                            // Only when every remaining parameter was a delegate is the writer
                            // form accepted; otherwise the single-value form is tried.
                            if (index >= genericParameterTypes.length) {
                                toJsonMethod = new q4.b_2(genericParameterTypes[1], s4.f_2.g(parameterAnnotations[1]), method, genericParameterTypes.length, 2, 0);
                                break toJsonLookup;
                            }
                        }
                        // The single-value form needs exactly one parameter and a non-void return;
                        // anything else is rejected with the list of allowed shapes.
                        if (genericParameterTypes.length != 1 || genericReturnType == void.class) {
                            throw new IllegalArgumentException("Unexpected signature for " + method + ".\n@ToJson method signatures may have one of the following structures:\n    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R toJson(T value) throws <any>;\n");
                        }
                        Set noAnnotations = s4.f_2.a;
                        Set methodAnnotations = s4.f_2.g(method.getAnnotations());
                        Set valueAnnotations = s4.f_2.g(parameterAnnotations[0]);
                        boolean nullable = s4.f_2.e(parameterAnnotations[0]);
                        toJsonMethod = new q4.c_2(genericParameterTypes[0], valueAnnotations, method, genericParameterTypes.length, nullable, genericParameterTypes, genericReturnType, valueAnnotations, methodAnnotations, 0);
                    }
                    // Two methods for the same type and annotations are an error, because the
                    // choice between them would be ambiguous.
                    q4.d_2 conflictingToJson = q4.e_2.b(toJsonMethods, toJsonMethod.a, toJsonMethod.b);
                    if (conflictingToJson != null) {
                        throw new IllegalArgumentException("Conflicting @ToJson methods:\n    " + conflictingToJson.d + "\n    " + toJsonMethod.d);
                    }
                    toJsonMethods.add(toJsonMethod);
                }
                if (method.isAnnotationPresent(o_2.class)) {
                    method.setAccessible(true);
                    Type genericReturnType2 = method.getGenericReturnType();
                    Set noAnnotations = s4.f_2.a;
                    Set returnAnnotations = s4.f_2.g(method.getAnnotations());
                    Type[] genericParameterTypes2 = method.getGenericParameterTypes();
                    Annotation[][] parameterAnnotations2 = method.getParameterAnnotations();
                    q4.d_2 fromJsonMethod;
                    fromJsonLookup: {
                        // Reader-style signature: a reader first, then only adapter delegates,
                        // with a non-void return.
                        if (genericParameterTypes2.length >= 1 && genericParameterTypes2[0] == y_2.class && genericReturnType2 != void.class) {
                            // Every parameter after the reader has to be an adapter delegate
                            int index = 1;
                            while (index < genericParameterTypes2.length) {
                                Type type2 = genericParameterTypes2[index];
                                if (!(type2 instanceof ParameterizedType) || ((ParameterizedType) type2).getRawType() != t_2.class) {
                                    break;
                                }
                                index++;
                            }
                            if (index >= genericParameterTypes2.length) {
                                fromJsonMethod = new q4.b_2(genericReturnType2, returnAnnotations, method, genericParameterTypes2.length, 1, 1);
                                break fromJsonLookup;
                            }
                        }
                        if (genericParameterTypes2.length != 1 || genericReturnType2 == void.class) {
                            throw new IllegalArgumentException("Unexpected signature for " + method + ".\n@FromJson method signatures may have one of the following structures:\n    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R fromJson(T value) throws <any>;\n");
                        }
                        Set valueAnnotations = s4.f_2.g(parameterAnnotations2[0]);
                        boolean nullable = s4.f_2.e(parameterAnnotations2[0]);
                        fromJsonMethod = new q4.c_2(genericReturnType2, returnAnnotations, method, genericParameterTypes2.length, nullable, genericParameterTypes2, genericReturnType2, valueAnnotations, returnAnnotations, 1);
                    }
                    // Same uniqueness rule as for @ToJson, keyed on the returned type and its
                    // annotations.
                    q4.d_2 conflictingFromJson = q4.e_2.b(fromJsonMethods, fromJsonMethod.a, fromJsonMethod.b);
                    if (conflictingFromJson != null) {
                        throw new IllegalArgumentException("Conflicting @FromJson methods:\n    " + conflictingFromJson.d + "\n    " + fromJsonMethod.d);
                    }
                    fromJsonMethods.add(fromJsonMethod);
                }
            }
        }
        // A converter class with no adapter methods is a setup error, so it fails early rather
        // than silently doing nothing.
        if (toJsonMethods.isEmpty() && fromJsonMethods.isEmpty()) {
            throw new IllegalArgumentException("Expected at least one @ToJson or @FromJson method on ".concat(TypeConverter.class.getName()));
        }
        moshiBuilder.a(new q4.e_2(0, toJsonMethods, fromJsonMethods));
        q4.f_2 factory = new q4.f_2(6);
        moshiBuilder.a.add(factory);
        // Converter order matters: Retrofit picks the first factory that accepts a type, so Moshi
        // is tried before the app converter.
        Retrofit build = retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(new p0_2(moshiBuilder))).addConverterFactory(AppConverterFactory.INSTANCE).client(new h0_2(clientBuilder)).build();
        i4.a.a0(build, "build(...)");
        return build;
    }
}
