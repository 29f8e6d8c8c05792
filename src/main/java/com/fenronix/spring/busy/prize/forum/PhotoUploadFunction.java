/*
 * Turns each index emitted by the activity's upload timer into a one-item stream that, on an IO
 * scheduler, reads the photo path at that index from the activity, compresses it to bytes through
 * BitmapUtils and starts its upload with the shared token.
 */
package com.fenronix.spring.busy.prize.forum;

import com.fenronix.library.util.graphics.BitmapUtils;
import com.fenronix.spring.api.bean.QiNiuToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class PhotoUploadFunction implements Function<Long, ObservableSource<String>> {
    final WriteForumActivity activity;
    final QiNiuToken token;

    PhotoUploadFunction(WriteForumActivity activity, QiNiuToken token){
        this.activity = activity;
        this.token = token;
    }
    @Override
    public ObservableSource<String> apply(Long index) {
        return Observable.just(index.intValue())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<Integer, String>() {
                    @Override
                    public String apply(Integer photoIndex) throws Exception {
                        String path = activity.photoPaths.get(photoIndex);
                        byte[] data = BitmapUtils.compressToBytes(path, 1080, 1920, 200 * 1024);
                        // The upload runs on asynchronously; its URL, or its failure, reaches the
                        // activity's completion handler rather than this stream.
                        activity.uploadPhoto(token, data, photoIndex);
                        // The returned text is only written to the activity's debug log.
                        return "index=" + photoIndex;
                    }
                });
    }
}
