package com.fenronix.spring.busy.prize.forum;

import com.fenronix.library.i.graphics.BitmapUtils;
import com.fenronix.spring.api.bean.QiNiuToken;

import f.a.l;
import f.a.q;
import f.a.z.n;

/**
 * Maps each emitted index to compressing and uploading that photo on a background scheduler.
 */
class PhotoUploadFunction implements n<Long, q<String>> {
    final WriteForumActivity activity;
    final QiNiuToken token;

    PhotoUploadFunction(WriteForumActivity activity, QiNiuToken token){
        this.activity = activity;
        this.token = token;
    }
    @Override
    public q<String> apply(Long aLong) {
        return l.just(aLong.intValue())
                .subscribeOn(f.a.e0.a.b())
                .unsubscribeOn(f.a.e0.a.b())
                .map(new n<Integer, String>() {
                    @Override
                    public String apply(Integer integer) throws Exception {
                        String path = activity.photoPaths.get(integer);
                        // Compresses to at most 1080x1920 and about 200 KB (200 * 1024 bytes).
                        byte[] data = BitmapUtils.compressToBytes(path, 1080, 1920, 200 * 1024);
                        activity.uploadPhoto(token, data, integer);
                        return "index=" + integer;
                    }
                });
    }
}
