/*
 * Wraps the body of an OkHttp response in a counting source when a listener was registered for the
 * exact request url, so the listener hears percentages as the body is read. Listeners live in one
 * static concurrent map shared by every interceptor instance. They must be added before the
 * request runs and removed by the caller afterwards. Progress arrives while the consumer reads the
 * body, not when the response headers arrive.
 */
package com.fenronix.library;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports the download progress of the urls that have a listener, for an OkHttp client that
 * loads images.
 */
public class ProgressInterceptor implements Interceptor {
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        LISTENERS.put(url, listener);
    }

    public static void removeListener(String url) {
        LISTENERS.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The key is the full url string, query included, so it must match the string given to
        // addListener character for character.
        ProgressListener listener = LISTENERS.get(chain.request().url().toString());
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final BufferedSource source;

        ProgressBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;
                int lastProgress = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    // At the end of the stream count is -1, which must not be subtracted from the
                    // running total.
                    read += count == -1 ? 0 : count;
                    long total = body.contentLength();
                    // Without a known length the value stays 0 until the end, then 100; otherwise,
                    // for example, 512 of 2048 bytes read gives 25.
                    int progress = total <= 0 ? (count == -1 ? 100 : 0) : (int) (100 * read / total);
                    // Only changes are reported, so many small reads inside one percent call the
                    // listener once.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                    return count;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    }
}
