/*
 * Acts as an RxJava BiFunction that passes both BaseData values to RoomInfoLoader.mergeRoomData
 * and returns the second one, so whatever that call sets on it is what flows downstream.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import com.fenronix.library.bean.BaseData;

import io.reactivex.functions.BiFunction;

public final class BaseDataMerger implements BiFunction {
    public static final BaseDataMerger INSTANCE = new BaseDataMerger();

    private BaseDataMerger() {
    }

    @Override
    public final Object apply(Object first, Object second) throws Exception {
        BaseData projectData = (BaseData) first;
        BaseData roomData = (BaseData) second;
        RoomInfoLoader.mergeRoomData(projectData, roomData);
        return roomData;
    }
}
