package com.fenronix.spring.busy.log;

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

import f.a.u;

import g.a0;
import g.c0;
import g.d_2;
import g.e0;
import g.f0;
import g.g0;
import g.v;
import g.y;
import g.z;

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

/**
 * Builds one shared Retrofit client and hands out proxies that create the real service on first
 * use.
 */
public class RetrofitManager {

    private static Retrofit retrofit;
    private static final com.google.gson.Gson gson;
    private static final z cacheControlInterceptor;
    private static final z commonParamsInterceptor;

    static {
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        // 'T' and 'Z' are quoted, so they are matched as literal letters and no zone offset is
        // parsed.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        gsonBuilder.c();
        gson = gsonBuilder.create();


        cacheControlInterceptor = chain -> {
            e0 request = chain.request();
            // Connectivity is checked before and after the call. The header set on the response
            // depends only on the second check.
            if (!NetworkUtils.isConnected(BApplication.getInstance())) {
                e0.a builder = request.i();
                builder.c(g.e_2.n);
                request = builder.b();
                LogUtils.log("RetrofitManager", "no network");
            }

            g0 response = chain.a(request);
            if (NetworkUtils.isConnected(BApplication.getInstance())) {
                String cacheControl = request.b().toString();
                g0.a responseBuilder = response.K();
                responseBuilder.j("Cache-Control", cacheControl);
                responseBuilder.r("Pragma");
                return responseBuilder.c();
            } else {
                g0.a responseBuilder = response.K();
                // 60*60*24*7 = 604800 seconds, which is seven days.
                responseBuilder.j("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7);
                responseBuilder.r("Pragma");
                return responseBuilder.c();
            }
        };

        commonParamsInterceptor = chain -> {
            e0 req = addCommonParams(chain.request());
            return chain.a(req);
        };
    }

    /**
     * Only POST requests with a body are rewritten. Every request then gets the common query
     * parameters.
     */
    private static e0 addCommonParams(e0 request) {
        if (TextUtils.equals("POST", request.h())) {
            f0 body = request.a();
            if (body != null) {
                a0 contentType = body.contentType();

                e0.a newbuilder = request.i();
                String bodyJsonStr = bodyToString(body);

                if (a0.g("application/x-www-form-urlencoded").equals(contentType)) {
                    v.a newFormBodyBuilder = new v.a();
                    // The "&" is added only when the existing body is non-empty, so the result
                    // never starts with it.
                    bodyJsonStr = bodyJsonStr + (bodyJsonStr.length() > 0 ? "&" : "") + bodyToString(newFormBodyBuilder.c());
                } else if (a0.g("application/json").equals(contentType)) {
                    JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
                    // Common fields are put first, and oauth_token_secret only alongside a
                    // non-empty oauth_token. Body entries are put after them.
                    builder.put("single_point", SpUtils.get("single_point"));
                    String oauthToken = SpUtils.getString("oauth_token", "");
                    if (!TextUtils.isEmpty(oauthToken)) {
                        builder.put("oauth_token", oauthToken);
                        builder.put("oauth_token_secret", SpUtils.getString("oauth_token_secret", ""));
                    }
                    // An empty body counts as JSON here, so it takes the map branch. A null map
                    // adds nothing.
                    if (isJsonString(bodyJsonStr)) {
                        HashMap<String, Object> params = GsonUtils.toMap(bodyJsonStr);
                        if (params != null) {
                            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, Object> entry = iterator.next();
                                builder.put(entry.getKey(), entry.getValue());
                            }
                        }
                    } else {
                        // Fallback for key=value text. "a=1&b=" gives a=1 and b="". "c" with no
                        // '=' is dropped. "d=x=y" gives d="x=y". Values are not URL-decoded.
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
                // The rewritten body keeps the original content type.
                newbuilder.h(f0.create(body.contentType(), bodyJsonStr));
                request = newbuilder.b();
            }
        }
        //common
        y.a builder = request.l().k();
        builder.v("os", "1");
        builder.v("order_source", "1");
        builder.v("is_platform", "1");
        builder.v("version", VersionUtils.getVersionName(BApplication.getInstance()));
        // site is added only when the current URL's lookup for it is empty. It then takes the
        // stored value, or "0" if none is stored.
        if (TextUtils.isEmpty(request.l().p("site"))) {
            builder.v("site", SpUtils.getString("site", "0"));
        }
        y url = builder.c();
        e0.a requestBuilder = request.i();
        requestBuilder.g(request.h(), request.a());
        requestBuilder.n(url);
        return requestBuilder.b();
    }

    private static String bodyToString(f0 body) {
        try {
            h.f_2 buffer = new h.f_2();
            // A null body and a write failure both give an empty string.
            if (body == null) {
                return "";
            }
            body.writeTo(buffer);
            String body1 = buffer.N();
            return body1;
        } catch (IOException e) {
            return "";
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T createServiceProxy(final Class<T> serviceClass) {
        Checks.checkNotNull(serviceClass, "serviceClass == null");
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // For these two return types the service lookup runs inside the supplied lambda.
                // So getService, and a first initRetrofit, run when that lambda runs, not when the
                // proxy method is called.
                if (method.getReturnType() == f.a.l.class) {
                    return f.a.l.defer(() -> {
                        T realService = getService(serviceClass);
                        return (f.a.l) resolveMethod(realService, method).invoke(realService, args);
                    });
                } else if (method.getReturnType() == u.class) {
                    return u.d(() -> {
                        T realService = getService(serviceClass);
                        return (u) resolveMethod(realService, method).invoke(realService, args);
                    });
                } else {
                    T realService = getService(serviceClass);
                    return resolveMethod(realService, method).invoke(realService, args);
                }
            }
        });
    }

    private static <T> Method resolveMethod(T service, Method serviceProxyMethod) throws NoSuchMethodException {
        // getMethod finds only public methods, and interface methods always are.
        return service.getClass().getMethod(serviceProxyMethod.getName(), serviceProxyMethod.getParameterTypes());
    }

    public static <T> T getService(Class<T> serviceClass) {
        MemoryCache cache = MemoryCache.getInstance();
        // Keyed by canonical name, which is null for anonymous and local classes.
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

    public static void initRetrofit() {
        // 1024*1024*100 = 104857600 bytes (100 MiB) in cacheDir/HttpCache.
        d_2 cache = new d_2(new File(BApplication.getInstance().getCacheDir(),
            "HttpCache"),
            1024 * 1024 * 100);

        c0.a okClientBuilder = new c0.a();
        okClientBuilder.d(cache);
        okClientBuilder.S(true);
        okClientBuilder.a(commonParamsInterceptor);
        okClientBuilder.a(new HttpLoggingInterceptor(HttpLoggingInterceptor.Level.NONE));
        okClientBuilder.a(cacheControlInterceptor);
        okClientBuilder.b(cacheControlInterceptor);
        okClientBuilder.e(3, TimeUnit.SECONDS);
        c0 okHttpClient = okClientBuilder.c();

        retrofit = new Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(JsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://api.example/")
            .build();
    }


    /**
     * Returns only a proxy. No client is built until one of its methods runs.
     */
    public static synchronized <T> T createService(Class<T> serviceClass) {
        return createServiceProxy(serviceClass);
    }

    private static boolean isJsonString(String jsonStr) {
        // An empty string counts as JSON. Otherwise only the first and last characters are
        // checked, so "{x]" and "{a" both fail.
        return TextUtils.isEmpty(jsonStr)
            || (jsonStr.startsWith("{") && jsonStr.endsWith("}"))
            || (jsonStr.startsWith("[") && jsonStr.endsWith("]"));
    }
}
