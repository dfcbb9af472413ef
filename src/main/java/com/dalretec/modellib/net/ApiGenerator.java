/*
 * Builds the one shared Retrofit instance once, in a static initializer, and exposes it through
 * create for service interfaces. Requests pass through RequestInterceptor, the logging interceptor
 * and any network interceptor supplied by NetworkInterceptorProvider. Responses go first through
 * NullOnEmptyConverterFactory, then through a Gson converter whose custom ApiResponse deserializer
 * splits the envelope from its data. The other static methods read the cached InitConfig:
 * updateDomain copies a server-supplied domain into DomainConfig, which RequestInterceptor reads
 * on every request, and the remaining two return tips and a screenshot address.
 */
package com.dalretec.modellib.net;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import app.config.UserDataStore;
import response.ApiResponse;
import app.net.BaseResponse;
import response.ResponseTypes;
import app.util.NetworkInterceptorProvider;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfigDomainResult;
import com.dalretec.modellib.data.model.InitConfig_Screenshot;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiGenerator {

    public static Retrofit retrofit;
    /**
     * Plain Gson without the custom adapter; the deserializer uses it for its nested parses, so
     * parsing ApiResponse there does not recurse back into the deserializer itself.
     */
    public static final Gson httpHelper = new Gson();

    static {
        // Log信息拦截器
        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);

        // Calls run on a pool of three threads, so further enqueued calls wait until a thread is
        // free.
        Dispatcher dispatcher = new Dispatcher(Executors.newScheduledThreadPool(3));
        //统一网络请求
        OkHttpClient.Builder builder =
                new OkHttpClient.Builder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(1, TimeUnit.MINUTES)
                        .writeTimeout(1, TimeUnit.MINUTES)
                        .dispatcher(dispatcher)
                        .addInterceptor(new RequestInterceptor())
                        .addInterceptor(loggingInterceptor);


        // Added only when the provider returns one; network interceptors see the request as
        // actually sent, after redirects.
        Interceptor networkInterceptor = NetworkInterceptorProvider.getNetworkInterceptor();
        if (networkInterceptor != null) {
            builder.addNetworkInterceptor(networkInterceptor);
        }

        OkHttpClient okClient = builder.build();

        Gson gson =
                new GsonBuilder()
                        .registerTypeAdapter(
                                ApiResponse.class,
                                new JsonDeserializer<ApiResponse>() {
                                    @Override
                                    public ApiResponse deserialize(
                                            JsonElement json,
                                            Type typeOfT,
                                            JsonDeserializationContext context)
                                            throws JsonParseException {
                                        // typeOfT is the declared ApiResponse<T> type, so
                                        // ApiResponse must be requested with a type argument;
                                        // types[0] is T.
                                        Type[] types =
                                                ((ParameterizedType) typeOfT).getActualTypeArguments();

                                        Type type = types[0];
                                        Class<?> clazz;
                                        if (type instanceof Class<?>) {
                                            clazz = (Class<?>) type;
                                        } else {
                                            // For a parameterized T only the raw class is kept, so
                                            // ApiResponse<List<Foo>> gives List.class here.
                                            clazz = (Class<?>) ((ParameterizedType) type).getRawType();
                                        }

                                        ApiResponse retResponse = null;

                                        // 列表和简单类型按完整泛型解析，其余先解析外层再单独解析 data
                                        try {
                                            // Lists and simple types parse with the full generic
                                            // type, so element types survive. Other types parse
                                            // the envelope first, then data on its own as clazz.
                                            if (clazz != List.class && !ResponseTypes.isSimpleType(clazz)) {
                                                // The envelope is parsed without T's type
                                                // information; every branch below overwrites data.
                                                retResponse = getHttpHelper().fromJson(json, ApiResponse.class);
                                                // BaseResponse payloads ignore data entirely and get
                                                // an empty instance.
                                                if (clazz == BaseResponse.class) {
                                                    retResponse.data = BaseResponse.createEmpty();
                                                } else if (retResponse.data == null || ResponseTypes.isWrappedType(clazz)) {
                                                    // When data is missing or clazz is a wrapped type,
                                                    // the whole JSON object, envelope fields included,
                                                    // is mapped onto clazz, so a body with no data key
                                                    // still yields a clazz instance built from its
                                                    // top-level fields.
                                                    retResponse.data = getHttpHelper().fromJson(json, clazz);
                                                } else {
                                                    // Otherwise only the data member is parsed as clazz.
                                                    retResponse.data = getHttpHelper().fromJson(json.getAsJsonObject().get("data"), clazz);
                                                }
                                            } else {
                                                // A full generic parse keeps element types, so
                                                // ApiResponse<List<Foo>> yields Foo objects rather
                                                // than untyped maps.
                                                retResponse = getHttpHelper().fromJson(json, typeOfT);
                                            }
                                        } catch (Exception e) {
                                            // Any parse failure, such as a body that is not an
                                            // envelope object, falls back to reading the whole
                                            // body as clazz with code 0; if this second parse also
                                            // fails, its exception propagates to the caller.
                                            retResponse = new ApiResponse();
                                            retResponse.code = 0;
                                            retResponse.data = getHttpHelper().fromJson(json, clazz);

                                        }

                                        return retResponse;
                                    }
                                })
                        .create();

        // Retrofit tries converter factories in the order they are added, so the empty-body check
        // runs first and hands everything else to Gson. The base URL host contains the placeholder
        // domain that RequestInterceptor rewrites on each request.
        retrofit =
                new Retrofit.Builder()
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .baseUrl("https://模块名.appserver.example/init.php/")
                        .client(okClient)
                        .addConverterFactory(new NullOnEmptyConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
    }

    /**
     * Does nothing without a cached config or with an empty domain; otherwise the new domain
     * applies to later requests and is also persisted under URL_DM.
     */
    public static void updateDomain() {
        InitConfig cacheConfig = UserDataStore.getInstance().getInitConfig();
        if (cacheConfig != null) {
            InitConfigDomainResult domainResult = cacheConfig.realmGet$domain();
            if (domainResult != null && !TextUtils.isEmpty(domainResult.realmGet$dm())) {
                DomainConfig.domain = domainResult.realmGet$dm();
                PropertiesUtil.getInstance().putStringByKey(PropertiesUtil.SpKey.URL_DM, domainResult.realmGet$dm());
            }
        }
    }

    /**
     * Returns null when no config or domain entry is cached.
     */
    public static String getDomainTips() {
        InitConfig cacheConfig = UserDataStore.getInstance().getInitConfig();
        if (cacheConfig != null) {
            InitConfigDomainResult domainResult = cacheConfig.realmGet$domain();
            if (domainResult != null) {
                return domainResult.realmGet$tips();
            }
        }
        return null;
    }

    /**
     * Returns null when any level of the cached config chain is missing; RequestInterceptor
     * compares final response URLs against this value.
     */
    public static String getScreenshotAddr() {
        InitConfig cacheConfig = UserDataStore.getInstance().getInitConfig();
        if (cacheConfig != null && cacheConfig.realmGet$config() != null) {
            InitConfig_Screenshot initConfigScreenshot = cacheConfig.realmGet$config().realmGet$screenshot();
            if (initConfigScreenshot != null) {
                return initConfigScreenshot.realmGet$addr();
            }
        }
        return null;
    }

    public static Gson getHttpHelper() {
        return httpHelper;
    }

    /**
     * The first use of the class runs the static initializer, so the client and converters exist
     * before any service is created.
     */
    public static <S> S create(Class<S> service) {
        return retrofit.create(service);
    }
}
