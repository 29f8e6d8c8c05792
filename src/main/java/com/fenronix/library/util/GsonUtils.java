/*
 * Converts between JSON and objects with Gson, and for results of type BaseBean turns a
 * server-side failure into a toast and a null result. fromJson is the checking variant;
 * fromJsonQuietly, fromJsonList and fromJsonMap only parse and differ in how errors surface.
 */
package com.fenronix.library.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenronix.library.bean.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    /**
     * Created lazily by getGson and shared by the parsing methods and mapToJson.
     */
    private static Gson gson;

    public static String toJson(Object src) {
        // Uses a new Gson per call instead of the shared instance; both have default settings, so
        // the output is the same.
        return new Gson().toJson(src);
    }

    private static Gson getGson() {
        if (gson == null) {
            synchronized (Gson.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }


    public static <T> T fromJson(String json, Class<T> typeOfT) {
        try {
            T t = getGson().fromJson(json, typeOfT);
            if (t != null && t instanceof BaseBean) {
                BaseBean baseBean = (BaseBean) t;
                // A parsed BaseBean whose isSuccess is false is not returned: its message, if any,
                // is shown as a toast and the caller gets null.
                if (!baseBean.isSuccess()) {
                    // A null msg stays null, so it counts as empty and is not shown.
                    String msg = baseBean.getMsg() == null ? null : String.valueOf(baseBean.getMsg());
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                        LogUtils.error("JsonUtils", json);
                    }
                    return null;
                }
            }
            return t;
        } catch (Exception e) {
            LogUtils.error("JsonUtils", "exception:\n" + e.toString());
            try {
                // When parsing into the target type fails, the same JSON is retried as a plain
                // BaseBean so a server message can still be shown; the result is null either way.
                BaseBean baseBean = getGson().fromJson(json, BaseBean.class);
                if (baseBean == null || baseBean.getMsg() == null) {
                    return null;
                }
                String msg = String.valueOf(baseBean.getMsg());
                ToastUtils.show(msg);
            } catch (Exception exception) {
            }
            return null;
        }
    }

    public static <T> T fromJsonQuietly(String json, Class<T> typeOfT) {
        T t = null;
        try {
            t = getGson().fromJson(json, typeOfT);
        } catch (Exception e) {
            LogUtils.error("Jsoutils", e.toString());
        }
        return t;
    }

    public static List<?> fromJsonList(String json, Type typeOfListT) {
        // No try here, so malformed JSON throws to the caller.
        return getGson().fromJson(json, typeOfListT);
    }

    public static HashMap<String, Object> fromJsonMap(String json) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = null;
        try {
            // Gson reads JSON numbers into Object values as Double, so 1 comes back as 1.0; any
            // parse error leaves the map null.
            map = getGson().fromJson(json, type);
        } catch (Exception e) {
        }
        return map;
    }

    public static String mapToJson(Map<?, ?> obj) {
        try {
            return getGson().toJson(obj);
        } catch (Exception e) {

        }
        return null;
    }

}
