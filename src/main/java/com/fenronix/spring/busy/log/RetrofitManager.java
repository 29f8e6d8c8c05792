/*
 * Builds one shared Retrofit client and hands out service objects for it, created lazily and
 * cached per interface in MemoryCache. Each request passes through interceptors that add fixed
 * query parameters, merge stored session values into JSON POST bodies and fall back to the HTTP
 * cache when the device is offline. createService returns a dynamic proxy that looks up the real
 * service only when one of its methods runs, or, for reactive return types, when the result is
 * subscribed to. The first such lookup builds Retrofit and its OkHttp client.
 */
package com.fenronix.spring.busy.log;

import io.reactivex.Observable;
import android.text.TextUtils;

import com.fenronix.library.base.BApplication;
import com.fenronix.library.cache.MemoryCache;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.http.thread.HttpLoggingInterceptor;
import com.fenronix.library.util.Checks;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.NetworkUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.app.VersionUtils;

import io.reactivex.Single;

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

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {

    /**
     * Built by the first getService call; initRetrofit replaces it if called again.
     */
    private static Retrofit retrofit;
    private static final com.google.gson.Gson gson;
    private static final Interceptor cacheControlInterceptor;
    private static final Interceptor commonParamsInterceptor;

    static {
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        // Dates are written in UTC with 'Z', and a 'Z' is read as UTC.
        gsonBuilder.registerTypeAdapter(java.util.Date.class, new com.fenronix.spring.network.UtcDateAdapter().nullSafe());
        // Null fields are written as JSON null instead of being left out.
        gsonBuilder.serializeNulls();
        gson = gsonBuilder.create();


        cacheControlInterceptor = chain -> {
            Request request = chain.request();
            if (!NetworkUtils.isConnected(BApplication.getInstance())) {
                Request.Builder builder = request.newBuilder();
                builder.cacheControl(CacheControl.FORCE_CACHE);
                request = builder.build();
                LogUtils.debug("RetrofitManager", "no network");
            }

            Response response = chain.proceed(request);
            if (NetworkUtils.isConnected(BApplication.getInstance())) {
                String cacheControl = request.cacheControl().toString();
                Response.Builder responseBuilder = response.newBuilder();
                responseBuilder.header("Cache-Control", cacheControl);
                responseBuilder.removeHeader("Pragma");
                return responseBuilder.build();
            } else {
                Response.Builder responseBuilder = response.newBuilder();
                responseBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7);
                responseBuilder.removeHeader("Pragma");
                return responseBuilder.build();
            }
        };

        commonParamsInterceptor = chain -> {
            Request req = addCommonParams(chain.request());
            return chain.proceed(req);
        };
    }

    /**
     * Only POST bodies of form or JSON content type are rewritten; every request, whatever its
     * method, gets the common query parameters.
     */
    private static Request addCommonParams(Request request) {
        if (TextUtils.equals("POST", request.method())) {
            RequestBody body = request.body();
            if (body != null) {
                MediaType contentType = body.contentType();

                Request.Builder newbuilder = request.newBuilder();
                String bodyJsonStr = bodyToString(body);

                if (MediaType.parse("application/x-www-form-urlencoded").equals(contentType)) {
                    FormBody.Builder newFormBodyBuilder = new FormBody.Builder();
                    bodyJsonStr = bodyJsonStr + (bodyJsonStr.length() > 0 ? "&" : "") + bodyToString(newFormBodyBuilder.build());
                } else if (MediaType.parse("application/json").equals(contentType) && !bodyJsonStr.startsWith("[")) {
                    JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
                    // Session values are put before the body's own fields; oauth_token_secret is
                    // only added along with a non-empty oauth_token.
                    builder.put("single_point", SpUtils.getString("single_point"));
                    String oauthToken = SpUtils.getString("oauth_token", "");
                    if (!TextUtils.isEmpty(oauthToken)) {
                        builder.put("oauth_token", oauthToken);
                        builder.put("oauth_token_secret", SpUtils.getString("oauth_token_secret", ""));
                    }
                    // isJsonString also accepts an empty body, so only non-empty text that is not
                    // brace-wrapped is parsed as key=value pairs.
                    if (isJsonString(bodyJsonStr)) {
                        HashMap<String, Object> params = GsonUtils.fromJsonMap(bodyJsonStr);
                        if (params != null) {
                            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, Object> entry = iterator.next();
                                builder.put(entry.getKey(), entry.getValue());
                            }
                        }
                    } else {
                        // Splits on '&' and at the first '='. Example: "a=1&b=&c" gives a="1" and
                        // b="", and skips c, which has no '='.
                        String[] pairs = bodyJsonStr.split("&");
                        if (pairs != null && pairs.length > 0) {
                            for (int i = 0; i < pairs.length; i++) {
                                String pair = pairs[i];
                                if (!TextUtils.isEmpty(pair)) {
                                    int start = pair.indexOf("=");
                                    if (start >= 0) {
                                        String key = pair.substring(0, start);
                                        String value = start == (pair.length() - 1) ? "" : pair.substring(start + 1);
                                        builder.put(key, value);
                                    }
                                }
                            }
                        }
                    }
                    bodyJsonStr = bodyToString(builder.build());
                }
                // Bodies of other content types are sent unchanged.
                if (MediaType.parse("application/x-www-form-urlencoded").equals(contentType)
                    || MediaType.parse("application/json").equals(contentType)) {
                    newbuilder.post(RequestBody.create(body.contentType(), bodyJsonStr));
                    request = newbuilder.build();
                }
            }
        }
        //common
        HttpUrl.Builder builder = request.url().newBuilder();
        // addQueryParameter appends rather than replaces, so a URL that already has one of these
        // names ends up with both values; site is added only when the URL has no non-empty one,
        // defaulting to the stored value or "0".
        builder.addQueryParameter("os", "1");
        builder.addQueryParameter("order_source", "1");
        builder.addQueryParameter("is_platform", "1");
        builder.addQueryParameter("version", VersionUtils.getVersionName(BApplication.getInstance()));
        if (TextUtils.isEmpty(request.url().queryParameter("site"))) {
            builder.addQueryParameter("site", SpUtils.getString("site", "0"));
        }
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.method(request.method(), request.body());
        requestBuilder.url(url);
        return requestBuilder.build();
    }

    /**
     * Writes the body into a buffer and reads it back as UTF-8; a null body or an IOException
     * gives an empty string.
     */
    private static String bodyToString(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            if (body == null) {
                return "";
            }
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T createServiceProxy(final Class<T> serviceClass) {
        Checks.requireNonNull(serviceClass, "serviceClass == null");
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getReturnType() == Observable.class) {
                    return Observable.defer(() -> {
                        T realService = getService(serviceClass);
                        return (Observable) resolveMethod(realService, method).invoke(realService, args);
                    });
                } else if (method.getReturnType() == Single.class) {
                    return Single.defer(() -> {
                        T realService = getService(serviceClass);
                        return (Single) resolveMethod(realService, method).invoke(realService, args);
                    });
                } else {
                    T realService = getService(serviceClass);
                    return resolveMethod(realService, method).invoke(realService, args);
                }
            }
        });
    }

    /**
     * Matches on name and parameter types against the Retrofit-generated object's class, so an
     * overload resolves to the one with the same signature.
     */
    private static <T> Method resolveMethod(T service, Method serviceProxyMethod) throws NoSuchMethodException {
        return service.getClass().getMethod(serviceProxyMethod.getName(), serviceProxyMethod.getParameterTypes());
    }

    /**
     * Synchronized, so threads calling it together do not each build Retrofit or the same service.
     * Services stay cached under the interface's canonical name, so they keep their original
     * Retrofit even after initRetrofit runs again.
     */
    public static synchronized <T> T getService(Class<T> serviceClass) {
        MemoryCache cache = MemoryCache.getInstance();
        Object service = cache.get(serviceClass.getCanonicalName());
        if (service == null) {
            if (retrofit == null) {
                initRetrofit();
            }
            service = retrofit.create(serviceClass);
            cache.put(serviceClass.getCanonicalName(), service);
        }
        return (T) service;
    }

    /**
     * Disk cache of 1024*1024*100 = 104857600 bytes in HttpCache under the app cache directory,
     * with a 3-second connect timeout. cacheControlInterceptor is also added as a network
     * interceptor, so the cache stores responses with its rewritten headers.
     */
    public static void initRetrofit() {
        Cache cache = new Cache(new File(BApplication.getInstance().getCacheDir(),
            "HttpCache"),
            1024 * 1024 * 100);

        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();
        okClientBuilder.cache(cache);
        okClientBuilder.retryOnConnectionFailure(true);
        okClientBuilder.addInterceptor(com.fenronix.spring.network.RetrofitManager.API_HOST);
        okClientBuilder.addInterceptor(commonParamsInterceptor);
        okClientBuilder.addInterceptor(new HttpLoggingInterceptor(HttpLoggingInterceptor.Level.NONE));
        okClientBuilder.addInterceptor(cacheControlInterceptor);
        okClientBuilder.addNetworkInterceptor(cacheControlInterceptor);
        okClientBuilder.connectTimeout(3, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okClientBuilder.build();

        retrofit = new Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(JsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://api.example/")
            .build();
    }


    /**
     * Only builds the proxy; nothing touches the network stack until one of its methods runs.
     */
    public static synchronized <T> T createService(Class<T> serviceClass) {
        return createServiceProxy(serviceClass);
    }

    /**
     * A shape check on the first and last characters only: "{...}" and "[...]" pass, "{a" fails,
     * and an empty string counts as JSON.
     */
    private static boolean isJsonString(String jsonStr) {
        return TextUtils.isEmpty(jsonStr)
            || (jsonStr.startsWith("{") && jsonStr.endsWith("}"))
            || (jsonStr.startsWith("[") && jsonStr.endsWith("]"));
    }
}
