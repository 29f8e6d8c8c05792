/*
 * OkHttp request body that sends a map of fields as application/json. The Builder collects entries
 * in insertion order and skips null values; build passes them to the constructor, which keeps them
 * as an unmodifiable map. Both contentLength and writeTo serialise the map with GsonUtils, the
 * first into a scratch buffer to count bytes, the second straight into the sink.
 */
package com.fenronix.library.http;

import com.fenronix.library.util.GsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 提交json格式body
 */
public class JsonRequestBody extends RequestBody {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json");
    private final Map<String, Object> params;

    public static final class Builder {
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Charset charset;

        /**
         * Constructs a new builder.
         */
        public Builder() {
            this((Charset) null);
        }

        /**
         * Constructs a new builder with the given character set.
         */
        private Builder(Charset charset) {
            this.charset = charset;
        }

        /**
         * Add a key/value pair to the body.
         */
        public Builder put(String name, Object value) {
            // Null values are dropped silently, and a repeated name replaces the earlier value but
            // keeps its first position.
            if (value != null)
                params.put(name, value);
            // A null name throws NullPointerException even when the value is non-null.
            if (name == null) {
                throw new NullPointerException("name == null");
            }

            return this;
        }


        /**
         * Returns a new request body that transmits the collected entries as JSON.
         */
        public JsonRequestBody build() {
            return new JsonRequestBody(params);
        }
    }


    public JsonRequestBody(Map<String, Object> params) {
        this.params = Util.immutableMap(params);
    }


    @Override
    public MediaType contentType() {
        return JSON_MEDIA_TYPE;
    }

    @Override
    public long contentLength() {
        // Serialises the map once just to measure it, so a request whose length is asked for does
        // the JSON work twice.
        return writeContent(null, true);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        writeContent(sink, false);
    }

    private long writeContent(BufferedSink sink, boolean isCountBytes) {
        Buffer buffer;
        if (isCountBytes) {
            buffer = new Buffer();
        } else {
            buffer = sink.buffer();
        }
        buffer.writeUtf8(GsonUtils.toJson(params));
        if (isCountBytes) {
            long byteCount = buffer.size();
            buffer.clear();
            return byteCount;
        } else {
            // writeTo ignores the return value; only the counting path needs it.
            return 0;
        }
    }
}
