package com.fenronix.spring.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.cache.MemoryCache;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.http.converter.GsonConverterFactory;
import com.fenronix.library.http.thread.HttpLoggingInterceptor;
import com.fenronix.library.utils.Checks;
import com.fenronix.library.utils.GsonUtils;
import com.fenronix.library.utils.LogUtils;
import com.fenronix.library.utils.NetworkUtils;
import com.fenronix.library.utils.SpUtils;
import com.fenronix.library.utils.app.VersionUtils;

import f.a.u;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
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
    private static Retrofit retrofit;
    private static final Gson gson;
    private static final Interceptor cacheControlInterceptor;
    private static final Interceptor paramsInterceptor;

    static {
        GsonBuilder builder = new GsonBuilder();
        // The quoted 'T' and 'Z' are matched as literal characters, so no zone offset is parsed
        // from 'Z'.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        builder.c();
        gson = builder.create();

        //缓存控制拦截器
        cacheControlInterceptor = chain -> {
            Request request = chain.request();
            //无网络时，强制使用缓存
            if (!NetworkUtils.isConnected(BApplication.getInstance())) {
                Request.Builder builder1 = request.newBuilder();
                builder1.cacheControl(CacheControl.n);
                request = builder1.build();
                LogUtils.log("RetrofitManager", "no network");
            }
            // Connectivity is checked again after the call, since it may have changed while the
            // request ran.
            Response originalResponse = chain.proceed(request);
            //判断是否有网络
            if (NetworkUtils.isConnected(BApplication.getInstance())) {
                //有网络时，沿用请求的缓存设置
                String cacheControl = request.b().toString();
                Response.Builder builder2 = originalResponse.newBuilder();
                builder2.j("Cache-Control", cacheControl);
                builder2.r("Pragma");
                return builder2.build();
            } else {
                //无网络时，设置超时为1周
                Response.Builder builder3 = originalResponse.newBuilder();
                // 604800 seconds is 7 × 24 × 3600, which is one week.
                builder3.j("Cache-Control", "public, only-if-cached, max-stale=" + 604800);
                builder3.r("Pragma");
                return builder3.build();
            }
        };
        /**
         * 公共参数拦截器
         */
        paramsInterceptor = chain -> chain.proceed(addCommonParams(chain.request()));
    }

    private static Request addCommonParams(Request request) {
        if (TextUtils.equals("POST", request.method())) {
            RequestBody body = request.body();
            if (body != null) {
                MediaType contentType = body.contentType();
                Request.Builder builder = request.newBuilder();
                String bodyValue = bodyToString(body);
                if (MediaType.g("application/x-www-form-urlencoded").equals(contentType)) {

                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    bodyValue += (bodyValue.length() <= 0 ? "" : "&") + bodyToString(bodyBuilder.build());
                } else if (MediaType.g("application/json").equals(contentType)) {
                    JsonRequestBody.Builder bodyBuilder = new JsonRequestBody.Builder();
                    bodyBuilder.add("single_point", SpUtils.getString("single_point"));
                    String deviceToken = SpUtils.getString("device_token");
                    if (!TextUtils.isEmpty(deviceToken)) {
                        bodyBuilder.add("device_token", deviceToken);
                    }

                    String oauthToken = SpUtils.getString("oauth_token", "");
                    if (!TextUtils.isEmpty(oauthToken)) {
                        bodyBuilder.add("oauth_token", oauthToken);
                        // The secret is always sent with a token, defaulting to "" when it is not
                        // stored.
                        String oauthTokenSecret = SpUtils.getString("oauth_token_secret", "");
                        bodyBuilder.add("oauth_token_secret", oauthTokenSecret);
                    }

                    //上传经纬度
                    String lng = SpUtils.getString("lng");
                    if (!TextUtils.isEmpty(lng)) {
                        bodyBuilder.add("lng", lng);
                        // lat is sent whenever lng is non-empty, even if lat itself is empty.
                        String lat = SpUtils.getString("lat");
                        bodyBuilder.add("lat", lat);
                    }
                    // An empty body also counts as JSON here, so it ends up with only the common
                    // fields. Existing body fields are added after the common ones.
                    if (isJsonString(bodyValue)) {
                        HashMap<String, Object> map = GsonUtils.toMap(bodyValue);
                        if (map != null) {
                            for (Map.Entry<String, Object> entry : map.entrySet()) {
                                bodyBuilder.add(entry.getKey(), entry.getValue());
                            }
                        }
                    } else {
                        // Non-JSON bodies are split as key=value pairs at the first '='. For
                        // example, "k=a=b" gives key "k" and value "a=b", and "k=" gives "".
                        // Pieces without '=' are dropped, and nothing is URL-decoded.
                        String[] split = bodyValue.split("&");
                        if (split != null && split.length > 0) {
                            for (int i = 0; i < split.length; i++) {
                                String param = split[i];
                                if (!TextUtils.isEmpty(param)) {
                                    int index = param.indexOf("=");
                                    if (index >= 0) {
                                        String key = param.substring(0, index);
                                        String value = index == param.length() - 1 ? "" : param.substring(index + 1);
                                        bodyBuilder.add(key, value);
                                    }
                                }
                            }
                        }
                    }
                    bodyValue = bodyToString(bodyBuilder.build());
                }
                // The body is always rebuilt with its original content type, including for types
                // other than form or JSON.
                builder.h(RequestBody.create(body.contentType(), bodyValue));
                request = builder.build();
            }
        }
        /**
         * 提交的参数
         */
        HttpUrl.Builder httpUrlBuilder = request.url()
                .newBuilder();

        httpUrlBuilder.v("os", "1");
        httpUrlBuilder.v("order_source", "1");
        httpUrlBuilder.v("is_platform", "1");
        httpUrlBuilder.v("version", VersionUtils.getVersionName(BApplication.getInstance()));
        // 项目标识，未指定时取本地保存的值
        if (TextUtils.isEmpty(request.url().queryParameter("site"))) {
            String site = SpUtils.getString("site", "0");
            httpUrlBuilder.v("site", site);
        }


        Request.Builder requestBuilder = request.newBuilder();
        // Keeps the possibly rewritten body, so only the URL changes in this step.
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
        // Never returns null. A null body or a write failure gives "", which callers treat as an
        // empty body.
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
                return buffer.N();
            }
        } catch (IOException e) {
            return "";
        }
        return "";
    }

    /**
     * Each call is forwarded to the Retrofit-built service looked up by interface name. For f.a.l
     * and u return types, the lookup and the call sit inside the lambda passed to f.a.l.defer or
     * u.d, so invoke itself does not run them.
     */
    @SuppressWarnings("unchecked")
    private static <T> T createProxy(final Class<T> serviceClass) {
        Checks.checkNotNull(serviceClass, "serviceClass == null");
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(),
                new Class[]{serviceClass}, new InvocationHandler() {
                    @Override
                    public Object invoke(final Object proxy, final Method method,
                                         final Object[] args) throws Throwable {

                        if (method.getReturnType() == f.a.l.class) {
                            return f.a.l.defer(() -> {
                                Object service = getService(serviceClass);
                                Method newMethod = findMethod(service, method);
                                return (f.a.l) newMethod.invoke(service, args);
                            });
                        } else if (method.getReturnType() == u.class) {
                            return u.d(() -> {
                                Object service = getService(serviceClass);
                                Method newMethod = findMethod(service, method);
                                return (u) newMethod.invoke(service, args);
                            });
                        } else {
                            Object service = getService(serviceClass);
                            Method newMethod = findMethod(service, method);
                            return newMethod.invoke(service, args);
                        }
                    }
                });
    }

    /**
     * Matches by name and parameter types on the Retrofit object's class. That object implements
     * the same interface, so the public method is found.
     */
    private static <T> Method findMethod(T newServer, Method method) throws NoSuchMethodException {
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
    public static <T> T getService(Class<T> clazz) {
        // Services are cached by canonical name, one instance per interface. Retrofit is built
        // lazily on the first miss.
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
        // 104857600 bytes is 100 × 1024 × 1024, which is 100 MB.
        Cache cache = new Cache(cacheFile, cacheSize);

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .cache(cache)
                .S(true)
                .a(paramsInterceptor)//参数拦截器
                .a(new HttpLoggingInterceptor(HttpLoggingInterceptor.Level.NONE))
                .a(cacheControlInterceptor)//缓存控制拦截器设置缓存
                .b(cacheControlInterceptor)
                .e(3, TimeUnit.SECONDS);
        //实例化Retrofit
        String host = "https://api.example/";
        OkHttpClient client = okBuilder.build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(host)
                .build();
    }

    private static boolean isJsonString(String jsonString) {
        return TextUtils.isEmpty(jsonString) ||
                (jsonString.startsWith("{") && jsonString.endsWith("}") ||
                        (jsonString.startsWith("[") && jsonString.endsWith("]")));
    }

    /**
     * Only creating the proxy is synchronized. Service lookup happens later, when the proxy's
     * methods are invoked.
     */
    public synchronized static <T> T createService(Class<T> clazz) {
        return RetrofitManager.createProxy(clazz);
    }
}
