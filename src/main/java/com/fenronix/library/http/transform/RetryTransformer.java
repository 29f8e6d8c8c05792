package com.fenronix.library.http.transform;

import f.a.l;
import f.a.q;
import f.a.r;
import f.a.z.n;

public class RetryTransformer<T> implements r<T, T> {

    private r<T, T> postTransformer;
    private r<T, T> preTransformer;
    private n<? super l<Throwable>, ? extends q<?>> retryWhen;

    /**
     * Every part is optional, and a null part is skipped in a().
     */
    private RetryTransformer(Builder<T> builder) {
        this.postTransformer = builder.postTransformer;
        this.preTransformer = builder.preTransformer;
        this.retryWhen = builder.retryWhen;
    }

    @Override
    public q<T> a(l<T> upstream) {
        // The retry is applied before both transformers, so each retry resubscribes only the
        // original source, not the scheduler steps added after it.
        if (retryWhen != null) {
            upstream = upstream.retryWhen(retryWhen);
        }
        if (preTransformer != null) {
            upstream = upstream.compose(preTransformer);
        }
        if (postTransformer != null) {
            upstream = upstream.compose(postTransformer);
        }
        return upstream;
    }

    public static class Builder<T> {

        private r<T, T> postTransformer;
        private r<T, T> preTransformer;
        private n<? super l<Throwable>, ? extends q<?>> retryWhen;

        /**
         * The post transformer runs last, after the pre step.
         */
        public Builder<T> setPostTransformer(r<T, T> postTransformer) {
            this.postTransformer = postTransformer;
            return this;
        }

        public Builder<T> setRetryWhen(n<? super l<Throwable>, ? extends q<?>> retryWhen) {
            this.retryWhen = retryWhen;
            return this;
        }

        public <T> RetryTransformer<T> build() {
            // The builder has no setter for the pre step, so build always uses IoMainTransformer
            // there.
            if (preTransformer == null) {
                preTransformer = new IoMainTransformer();
            }
            return new RetryTransformer(this);
        }
    }
}
