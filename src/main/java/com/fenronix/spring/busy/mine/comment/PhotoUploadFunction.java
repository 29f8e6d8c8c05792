/*
 * Turns each tick index from a timer stream into one photo upload. The index picks a path from the
 * activity's photo list, and that photo is compressed and handed to the activity's upload method
 * together with the shared upload token. A short "index=N" string is then emitted for logging. The
 * work is subscribed on the IO scheduler, so compression and starting the upload stay off the UI
 * thread.
 */
package com.fenronix.spring.busy.mine.comment;

import com.fenronix.library.util.graphics.BitmapUtils;
import com.fenronix.spring.api.bean.QiNiuToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

class PhotoUploadFunction implements Function<Long, ObservableSource<String>> {
    final WriteCommentActivity activity;
    final QiNiuToken token;

    class IndexUploadFunction implements Function<Integer, String> {
        IndexUploadFunction() {
        }

        @Override
        public String apply(Integer i) throws Exception {
            // i runs from 0 to photoPaths.size()-1, because the caller takes exactly
            // photoPaths.size() ticks from a zero-based interval.
            String path = PhotoUploadFunction.this.activity.photoPaths.get(i.intValue());
            // compress the photo before handing it to the uploader
            PhotoUploadFunction.this.activity.uploadPhoto(PhotoUploadFunction.this.token, BitmapUtils.compressToBytes(path, 1080, 1920, 204800), i.intValue());
            return "index=" + i;
        }
    }

    PhotoUploadFunction(WriteCommentActivity activity, QiNiuToken token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public ObservableSource<String> apply(Long index) {
        // Each tick gets its own one-item stream, so the outer flatMap can let several uploads run
        // on IO threads at once.
        return Observable.just(Integer.valueOf(index.intValue())).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).map(new IndexUploadFunction());
    }
}
