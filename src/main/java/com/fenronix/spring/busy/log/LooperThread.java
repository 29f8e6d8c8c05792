package com.fenronix.spring.busy.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/**
 * A thread that runs its own Looper. Work goes in through post once the looper is up.
 */
public class LooperThread extends Thread {
    private int priority;
    private Handler handler;
    private Looper looper;
    private boolean quit;

    public LooperThread(String name, int priority) {
        super(name);
        this.priority = priority;
    }

    /**
     * The handler is created on first use. getLooper blocks until run has published the looper, so
     * the first post can wait.
     */
    private synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }

    /**
     * This method returns the Looper associated with this thread. If this thread
     * not been started or for any reason isAlive() returns false, this method will return null.
     * If this thread has been started, this method will block until the looper has been initialized.
     *
     * @return The looper.
     */
    public Looper getLooper() {
        if (!isAlive()) {
            return null;
        }
        // If the thread has been started, wait until the looper has been created.
        synchronized (this) {
            // isAlive is checked again so that callers stop waiting if the thread ends before
            // creating its looper.
            while (isAlive() && looper == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        return looper;
    }

    public boolean isAcceptingTasks() {
        return !quit;
    }

    /**
     * Call after start, because getLooper returns null before that.
     */
    public void post(Runnable runnable){
        if(isAcceptingTasks()){
            getHandler().post(runnable);
        }
    }

    @Override
    public void run() {
        Process.myTid();
        Looper.prepare();
        // The looper is published under the same lock getLooper waits on, and every waiter is
        // woken.
        synchronized (this) {
            looper = Looper.myLooper();
            notifyAll();
        }
        // Priority is set after waiters are released and before onLooperPrepared and the loop run.
        Process.setThreadPriority(priority);
        onLooperPrepared();
        Looper.loop();
    }

    /**
     * Subclasses should override this method to perform any further global initialization on the thread,
     * this is called after the Looper has been prepared.
     */
    protected void onLooperPrepared() {

    }
}
