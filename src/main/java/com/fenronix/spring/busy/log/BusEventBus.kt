/*
 * Sends analytics events in the background through one lazily created instance. log hands each
 * BusyEvent to a dedicated looper thread. That thread builds a JSON body from the event type,
 * device id, optional hotel id and sku id, then posts it through LogApi.addDot with an
 * ApiRetryFunc(1, 300) retry policy. Results and errors are discarded.
 */
package com.fenronix.spring.busy.log

import com.fenronix.library.http.JsonRequestBody
import com.fenronix.library.http.func.ApiRetryFunc
import com.fenronix.library.http.transform.RetryTransformer
import com.fenronix.spring.App

/**
 * 埋点统一入口，内部静默提交
 */
class BusEventBus private constructor() {
    /**
     * One thread, started in init, is shared by every log call, so submissions run off the
     * caller's thread.
     */
    private val looperThread: LooperThread = LooperThread("LogHelperThread", 0)
    private val deviceId: String

    init {
        looperThread.start()
        // The device id is read once, when the singleton is built.
        deviceId = App.getDeviceId()
    }

    fun log(logEntry: BusyEvent) {
        looperThread.post(Runnable {
            val body = buildBody(logEntry)
            RetrofitManager.createService<LogApi>(LogApi::class.java).addDot(body)
                .compose(
                    RetryTransformer.Builder<Any>()
                        .setRetryWhen(ApiRetryFunc(1, 300))
                        .setPostTransformer(null)
                        .build()
                )
                .subscribe({ o: Any? -> }, { e: Throwable -> })
        })
    }

    private fun buildBody(logEntry: BusyEvent): JsonRequestBody {
        val builder = JsonRequestBody.Builder()
        builder.put("seaslog_type", logEntry.type)
        builder.put("identify_id", deviceId)
        // hotel_id is left out when it is null, but sku_id is put even when null.
        if (logEntry.hotelId != null) {
            builder.put("hotel_id", logEntry.hotelId)
        }
        builder.put("sku_id", logEntry.skuId)
        return builder.build()
    }

    companion object {
        /** 单例实例  */
        @Volatile
        private var instance: BusEventBus? = null

        /** 获取单例实例
         * @return 返回单例
         */
        @JvmStatic
        fun obtain(): BusEventBus {
            // Double-checked locking: the @Volatile field makes the published instance visible to
            // other threads.
            if (instance == null) {
                synchronized(BusEventBus::class.java) {
                    if (instance == null) {
                        instance = BusEventBus()
                    }
                }
            }
            return instance!!
        }
    }
}
