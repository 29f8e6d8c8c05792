/*
 * Sets up one Retrofit instance on OkHttp, held in a static field, and hands out implementations
 * of API interfaces. Each request passes through the interceptors in the order they are added:
 * host redirection from the api.host property, then common parameters added to POST bodies and the
 * query string, then logging, then cache-control rewriting. getService builds Retrofit on its
 * first call and keeps each service in MemoryCache under the interface's canonical name.
 * createService returns a proxy that resolves that cached service on each call.
 */
package com.fenronix.spring.network;

import io.reactivex.Observable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.cache.MemoryCache;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.http.converter.GsonConverterFactory;
import com.fenronix.library.http.thread.HttpLoggingInterceptor;
import com.fenronix.library.util.Checks;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.NetworkUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.app.VersionUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 管理者
 *
 */
public class RetrofitManager {
    /**
     * Set by initRetrofit, which getService calls only while this is null; services MemoryCache
     * still returns keep the instance they were created from.
     */
    private static Retrofit retrofit;
    private static final Gson gson;
    private static final Interceptor cacheControlInterceptor;
    private static final Interceptor paramsInterceptor;
    /**
     * Matched exactly against the request host, so a host not in this list, such as a subdomain of
     * a listed name, is never redirected.
     */
    private static final List<String> HOSTS = Arrays.asList("api.example", "api.backend.example", "api.service.example",
            "backend.example", "api.hotel-app.example", "spa.app.example");
    /**
     * The server setting: while the system property api.host (e.g. http://127.0.0.1:PORT) is set,
     * requests for the hosts the code names go to that server. It is read at each request.
     */
    public static final Interceptor API_HOST = chain -> {
        Request request = chain.request();
        // HttpUrl.parse gives null for the empty default and for any text that is not a full http
        // or https URL, so requests then pass through untouched.
        HttpUrl target = HttpUrl.parse(System.getProperty("api.host", ""));
        if (target != null && HOSTS.contains(request.url().host())) {
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build();
        }
        return chain.proceed(request);
    };

    /**
     * Photo uploads under the same setting: while api.host is set, Qiniu's SDK uploads to that server
     * (a fixed zone, no query of Qiniu's own hosts); unset, to Qiniu's hosts as before.
     */
    public static UploadManager uploadManager() {
        HttpUrl target = HttpUrl.parse(System.getProperty("api.host", ""));
        // When api.host gives no port, HttpUrl supplies 80 or 443, so the zone string always
        // carries a port.
        return target == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{target.host() + ":" + target.port()})).useHttps(target.isHttps()).build());
    }

    static {
        GsonBuilder builder = new GsonBuilder();
        // Dates are written in UTC with 'Z', and a 'Z' is read as UTC.
        builder.registerTypeAdapter(Date.class, new UtcDateAdapter().nullSafe());
        // Null fields go out as explicit null in request bodies instead of being left out.
        builder.serializeNulls();
        gson = builder.create();

        //缓存控制拦截器
        cacheControlInterceptor = chain -> {
            Request request = chain.request();
            //无网络时，强制使用缓存
            if (!NetworkUtils.isConnected(BApplication.getInstance())) {
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
                request = requestBuilder.build();
                LogUtils.debug("RetrofitManager", "no network");
            }
            // Connectivity is checked again after the call, so the header chosen below follows the
            // state at that point, not the earlier check.
            Response originalResponse = chain.proceed(request);
            //判断是否有网络
            if (NetworkUtils.isConnected(BApplication.getInstance())) {
                //有网络时，沿用请求的缓存设置
                String cacheControl = request.cacheControl().toString();
                Response.Builder responseBuilder = originalResponse.newBuilder();
                responseBuilder.header("Cache-Control", cacheControl);
                responseBuilder.removeHeader("Pragma");
                return responseBuilder.build();
            } else {
                //无网络时，设置超时为1周
                Response.Builder responseBuilder = originalResponse.newBuilder();
                responseBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + 604800);
                responseBuilder.removeHeader("Pragma");
                return responseBuilder.build();
            }
        };
        /**
         * 公共参数拦截器
         */
        paramsInterceptor = chain -> chain.proceed(addCommonParams(chain.request()));
    }

    /**
     * Only POST requests with a form or JSON body get a new body; every request, whatever its
     * method, gets the fixed query parameters.
     */
    private static Request addCommonParams(Request request) {
        if (TextUtils.equals("POST", request.method())) {
            RequestBody body = request.body();
            if (body != null) {
                MediaType contentType = body.contentType();
                Request.Builder builder = request.newBuilder();
                String bodyValue = bodyToString(body);
                if (MediaType.parse("application/x-www-form-urlencoded").equals(contentType)) {

                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    bodyValue += (bodyValue.length() <= 0 ? "" : "&") + bodyToString(bodyBuilder.build());
                } else if (MediaType.parse("application/json").equals(contentType) && !bodyValue.startsWith("[")) {
                    JsonRequestBody.Builder bodyBuilder = new JsonRequestBody.Builder();
                    bodyBuilder.put("single_point", SpUtils.getString("single_point"));
                    String deviceToken = SpUtils.getString("device_token");
                    if (!TextUtils.isEmpty(deviceToken)) {
                        bodyBuilder.put("device_token", deviceToken);
                    }

                    // The secret is added only together with a non-empty token, and below, lat
                    // only together with a non-empty lng.
                    String oauthToken = SpUtils.getString("oauth_token", "");
                    if (!TextUtils.isEmpty(oauthToken)) {
                        bodyBuilder.put("oauth_token", oauthToken);
                        String oauthTokenSecret = SpUtils.getString("oauth_token_secret", "");
                        bodyBuilder.put("oauth_token_secret", oauthTokenSecret);
                    }

                    //上传经纬度
                    String lng = SpUtils.getString("lng");
                    if (!TextUtils.isEmpty(lng)) {
                        bodyBuilder.put("lng", lng);
                        String lat = SpUtils.getString("lat");
                        bodyBuilder.put("lat", lat);
                    }
                    // An empty body also counts as JSON here; the null check covers a parse that
                    // yields no map.
                    if (isJsonString(bodyValue)) {
                        HashMap<String, Object> map = GsonUtils.fromJsonMap(bodyValue);
                        if (map != null) {
                            for (Map.Entry<String, Object> entry : map.entrySet()) {
                                bodyBuilder.put(entry.getKey(), entry.getValue());
                            }
                        }
                    } else {
                        // A JSON-typed body that is not wrapped in braces is read as key=value
                        // pairs: "a=1&b=" gives a→"1" and b→"", pieces without "=" are skipped,
                        // and values are not URL-decoded.
                        String[] split = bodyValue.split("&");
                        if (split != null && split.length > 0) {
                            for (int i = 0; i < split.length; i++) {
                                String param = split[i];
                                if (!TextUtils.isEmpty(param)) {
                                    int index = param.indexOf("=");
                                    if (index >= 0) {
                                        String key = param.substring(0, index);
                                        String value = index == param.length() - 1 ? "" : param.substring(index + 1);
                                        bodyBuilder.put(key, value);
                                    }
                                }
                            }
                        }
                    }
                    // bodyValue now holds the merged JSON that is posted below.
                    bodyValue = bodyToString(bodyBuilder.build());
                }
                // Only form and JSON bodies are rebuilt, with their original content type; other
                // bodies (binary ones too) go out as they are.
                if (MediaType.parse("application/x-www-form-urlencoded").equals(contentType)
                        || MediaType.parse("application/json").equals(contentType)) {
                    builder.post(RequestBody.create(body.contentType(), bodyValue));
                    request = builder.build();
                }
            }
        }
        /**
         * 提交的参数
         */
        HttpUrl.Builder httpUrlBuilder = request.url()
                .newBuilder();

        // addQueryParameter appends values, so a URL that already has os, version and so on ends
        // up with the key twice.
        httpUrlBuilder.addQueryParameter("os", "1");
        httpUrlBuilder.addQueryParameter("order_source", "1");
        httpUrlBuilder.addQueryParameter("is_platform", "1");
        httpUrlBuilder.addQueryParameter("version", VersionUtils.getVersionName(BApplication.getInstance()));
        // 项目标识，未指定时取本地保存的值
        if (TextUtils.isEmpty(request.url().queryParameter("site"))) {
            String site = SpUtils.getString("site", "0");
            httpUrlBuilder.addQueryParameter("site", site);
        }


        Request.Builder requestBuilder = request.newBuilder();
        // request by this point holds any rebuilt POST body, so the method and body come from it
        // and only the URL changes.
        requestBuilder.method(request.method(), request.body());

        requestBuilder.url(httpUrlBuilder.build());
        return requestBuilder.build();
    }


    /**
     * request转String
     *
     * @param request 请求
     * @return String
     */
    private static String bodyToString(final RequestBody request) {
        // The body is written into an okio Buffer and decoded as UTF-8; a null body or an
        // IOException gives "".
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
                return buffer.readUtf8();
            }
        } catch (IOException e) {
            return "";
        }
        return "";
    }

    /**
     * Each call is forwarded to the Retrofit-built service looked up by interface name. For Observable
     * and Single return types, the lookup and the call sit inside the lambda passed to Observable.defer or
     * Single.defer, so invoke itself does not run them.
     */
    @SuppressWarnings("unchecked")
    private static <T> T createProxy(final Class<T> serviceClass) {
        // Each subscription runs the deferred lambda again, calling the Retrofit method anew; a
        // failure inside that method reaches the subscriber wrapped in InvocationTargetException.
        Checks.requireNonNull(serviceClass, "serviceClass == null");
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(),
                new Class[]{serviceClass}, new InvocationHandler() {
                    @Override
                    public Object invoke(final Object proxy, final Method method,
                                         final Object[] args) throws Throwable {

                        // The return type must be exactly Observable or Single; any other type,
                        // subclasses included, takes the direct path and calls Retrofit inside
                        // invoke.
                        if (method.getReturnType() == Observable.class) {
                            return Observable.defer(() -> {
                                Object service = getService(serviceClass);
                                Method newMethod = findMethod(service, method);
                                return (Observable) newMethod.invoke(service, args);
                            });
                        } else if (method.getReturnType() == Single.class) {
                            return Single.defer(() -> {
                                Object service = getService(serviceClass);
                                Method newMethod = findMethod(service, method);
                                return (Single) newMethod.invoke(service, args);
                            });
                        } else {
                            Object service = getService(serviceClass);
                            Method newMethod = findMethod(service, method);
                            return newMethod.invoke(service, args);
                        }
                    }
                });
    }

    private static <T> Method findMethod(T newServer, Method method) throws NoSuchMethodException {
        // The Retrofit-made object implements the same interface, so looking up the public method
        // by name and parameter types finds its implementation of the called method.
        return newServer.getClass().getMethod(method.getName(), method.getParameterTypes());
    }

    /**
     * 获取retrofit service
     *
     * @param <T>   泛型
     * @param clazz .class
     * @return 泛型
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        // synchronized makes concurrent first calls create one Retrofit and one service per
        // interface, not several.
        String key = clazz.getCanonicalName();
        MemoryCache memoryCache = MemoryCache.getInstance();
        Object service = memoryCache.get(key);
        if (service == null) {
            if (retrofit == null) {
                initRetrofit();
            }
            service = retrofit.create(clazz);
            memoryCache.put(key, service);
        }
        return (T) service;
    }

    /**
     * 初始化Retrofit
     */
    public static void initRetrofit() {
        //        设置缓存文件夹的路径，以及缓存文件总大小
        File cacheFile = new File(BApplication.getInstance().getCacheDir(), "HttpCache");
        //100Mb
        int cacheSize = 104857600;
        // The cache lives in the app cache directory and is bounded by the size above.
        Cache cache = new Cache(cacheFile, cacheSize);

        // API_HOST runs first so the later interceptors see the redirected URL. The cache
        // interceptor is added both as an application and a network interceptor; the network copy
        // rewrites headers before OkHttp's cache stores the response. Only the connect timeout is
        // set; read and write use OkHttp's defaults.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .cache(cache)
                .retryOnConnectionFailure(true)
                .addInterceptor(API_HOST)
                .addInterceptor(paramsInterceptor)//参数拦截器
                .addInterceptor(new HttpLoggingInterceptor(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(cacheControlInterceptor)//缓存控制拦截器设置缓存
                .addNetworkInterceptor(cacheControlInterceptor)
                .connectTimeout(3, TimeUnit.SECONDS);
        //实例化Retrofit
        String host = "https://api.example/";
        OkHttpClient client = okBuilder.build();
        // Retrofit needs the base URL to end in "/" for relative endpoint paths to resolve under
        // it.
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(host)
                .build();
    }

    /**
     * Only the first and last characters are checked, with no parsing, so text with leading
     * whitespace is not treated as JSON, while an empty string is.
     */
    private static boolean isJsonString(String jsonString) {
        return TextUtils.isEmpty(jsonString) ||
                (jsonString.startsWith("{") && jsonString.endsWith("}") ||
                        (jsonString.startsWith("[") && jsonString.endsWith("]")));
    }

    /**
     * No Retrofit or service exists yet when this returns; they are built on the first method
     * call, or on the first subscription for Observable and Single results.
     */
    public synchronized static <T> T createService(Class<T> clazz) {
        return RetrofitManager.createProxy(clazz);
    }
}
