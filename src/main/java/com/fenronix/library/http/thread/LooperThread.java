/*
 * A process-wide background thread with its own Looper. Callers take the lazily started singleton
 * and post runnables to it. run() sets looper under the thread's monitor and notifies, and
 * getLooper() waits for that signal. So the handler built on the first post always gets a prepared
 * looper.
 */
package com.fenronix.library.http.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public class LooperThread extends Thread {

    private static volatile LooperThread instance;

    /**
     * Double-checked locking on the volatile field. start() runs inside the lock, so only the
     * first caller creates and starts the thread.
     */
    public static LooperThread getInstance() {
        if (instance == null) {
            synchronized (LooperThread.class) {
                if (instance == null) {
                    instance = new LooperThread();
                    instance.start();
                }
            }
        }
        return instance;
    }

    private int priority = Process.THREAD_PRIORITY_DEFAULT;
    private Looper looper;
    private Handler handler;
    private boolean disabled;

    /**
     * Building the handler waits on getLooper(), so the first post may block until run() sets
     * looper.
     */
    private synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }

    public Looper getLooper() {
        // A thread that isn't running has no looper to wait for, so null comes back at once.
        if (!isAlive()) {
            return null;
        }
        synchronized (this) {
            // Re-checking isAlive() ends the wait if the thread dies before it sets looper.
            while (isAlive() && looper == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        return looper;
    }

    public boolean isEnabled() {
        return !disabled;
    }

    public void post(Runnable runnable) {
        if (isEnabled()) {
            getHandler().post(runnable);
        }
    }

    @Override
    public void run() {
        Process.myTid();
        Looper.prepare();
        synchronized (this) {
            looper = Looper.myLooper();
            // Wakes every caller that is parked in getLooper().
            notifyAll();
        }
        // The priority is applied on the thread itself, after the looper is published.
        Process.setThreadPriority(priority);
        onLooperPrepared();
        Looper.loop();
    }

    protected void onLooperPrepared() {
    }
}
