/*
 * Builds an Observable chain from up to three parts, in this order: a retryWhen handler, a pre
 * transformer and a post transformer. The Builder has no setter for the pre transformer, so
 * build() always fills that slot with IoMainTransformer. As a result, every built instance
 * switches threads between the retry and the post transformer.
 */
package com.fenronix.library.http.transform;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class RetryTransformer<T> implements ObservableTransformer<T, T> {

    private ObservableTransformer<T, T> postTransformer;
    private ObservableTransformer<T, T> preTransformer;
    private Function<? super Observable<Throwable>, ? extends ObservableSource<?>> retryWhen;

    /**
     * Every part is optional, and a null part is skipped in apply().
     */
    private RetryTransformer(Builder<T> builder) {
        this.postTransformer = builder.postTransformer;
        this.preTransformer = builder.preTransformer;
        this.retryWhen = builder.retryWhen;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // retryWhen wraps only the source, so a retry resubscribes to the original request and not
        // to the operators composed after it.
        if (retryWhen != null) {
            upstream = upstream.retryWhen(retryWhen);
        }
        if (preTransformer != null) {
            upstream = upstream.compose(preTransformer);
        }
        // This comes after the pre transformer, so with IoMainTransformer the post transformer's
        // operators receive events on the main thread.
        if (postTransformer != null) {
            upstream = upstream.compose(postTransformer);
        }
        return upstream;
    }

    public static class Builder<T> {

        private ObservableTransformer<T, T> postTransformer;
        private ObservableTransformer<T, T> preTransformer;
        private Function<? super Observable<Throwable>, ? extends ObservableSource<?>> retryWhen;

        public Builder<T> setPostTransformer(ObservableTransformer<T, T> postTransformer) {
            this.postTransformer = postTransformer;
            return this;
        }

        public Builder<T> setRetryWhen(Function<? super Observable<Throwable>, ? extends ObservableSource<?>> retryWhen) {
            this.retryWhen = retryWhen;
            return this;
        }

        /**
         * The default is stored in the builder's own field, so later builds from the same builder
         * reuse that instance.
         */
        public <T> RetryTransformer<T> build() {
            if (preTransformer == null) {
                preTransformer = new IoMainTransformer();
            }
            return new RetryTransformer(this);
        }
    }
}
