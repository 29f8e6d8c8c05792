package com.fenronix.spring.busy.hotel.detail.room;

import com.fenronix.library.bean.BaseData;

import io.reactivex.functions.BiFunction;

/**
 * A stateless combiner shared as one instance. Both results go to RoomInfoLoader, and the second
 * is emitted.
 */
public final class BaseDataMerger implements BiFunction {
    public static final BaseDataMerger INSTANCE = new BaseDataMerger();

    private BaseDataMerger() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) throws Exception {
        // Either input that is not BaseData fails this cast.
        BaseData baseData = (BaseData) obj;
        BaseData baseData2 = (BaseData) obj2;
        RoomInfoLoader.mergeRoomData(baseData, baseData2);
        return baseData2;
    }
}
