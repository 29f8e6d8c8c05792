package com.fenronix.spring.extend

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fenronix.library.bean.BaseData
import com.fenronix.library.http.func.ApiRetryFunc
import com.fenronix.library.http.func.ResultFunc
import com.fenronix.library.http.transform.RetryTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * block configures the subscriber before subscribing, so its callbacks are in place before any
 * event. Each value is mapped through ResultFunc, then retried via ApiRetryFunc; transformer may be null.
 */
fun <T> Observable<BaseData<T>>.requestMap(
    transformer: ObservableTransformer<T, T>?,
    block: CallbackSubscriber<T>.() -> Unit
) {
    CallbackSubscriber<T>().apply(block).also {
        this.map(ResultFunc<T>())
            .compose(RetryTransformer.Builder<T>().apply {
                setRetryWhen(ApiRetryFunc(1, 300))
                setPostTransformer(transformer)
            }.build())
            .subscribe(it)
    }
}

/**
 * The intent block runs before setClass and the flags assignment, so any class or flags it sets
 * are overwritten.
 */
fun Context.startSingleTop(intent: Intent.(Intent) -> Unit = {}, clazz: Class<*>) {
    Intent().also {
        it.intent(it)
        it.setClass(this, clazz)
        // A non-Activity context has no task to join, and Android refuses such a start without
        // FLAG_ACTIVITY_NEW_TASK.
        it.flags =
            if (this is Activity) Intent.FLAG_ACTIVITY_SINGLE_TOP else Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(it)
    }
}

fun Context.startClearTop(intent: Intent.() -> Unit, clazz: Class<*>) {
    Intent().also {
        it.intent()
        it.setClass(this, clazz)
        it.flags =
            if (this is Activity) Intent.FLAG_ACTIVITY_CLEAR_TOP else Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(it)
    }
}

/**
 * Starts clazz with an intent that the block fills in; a non-Activity context adds NEW_TASK.
 */
fun startActivity(context: Context, intent: (Intent) -> Unit, clazz: Class<*>) {
    context.startActivity(intent = intent, clazz = clazz)
}

@JvmName("startActivityWithBlock")
fun Context.startActivity(intent: Intent.() -> Unit = {}, clazz: Class<*>) {
    Intent(this, clazz).also {
        it.intent()
        if (this !is Activity) it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(it)
    }
}

inline fun <reified T : Activity> Context.startActivity() = startActivity(clazz = T::class.java)
