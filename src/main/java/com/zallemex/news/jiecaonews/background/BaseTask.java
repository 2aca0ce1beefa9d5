/*
 * Adds a timeout to AsyncTask: onPreExecute schedules a runnable on the application handler that
 * cancels the task with interruption if it is still pending or running after timeoutMs, 15 seconds
 * by default. setTimeoutMs only takes effect if called before execution starts.
 */
package com.zallemex.news.jiecaonews.background;

import android.os.AsyncTask;
import android.os.Build;

import com.zallemex.news.jiecaonews.JieCaoApplication;

public abstract class BaseTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private static final long TIMEOUT_MS = 1000 * 15;
    private long timeoutMs = TIMEOUT_MS;


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        JieCaoApplication.getHandler().removeCallbacks(timeoutTask);
        JieCaoApplication.getHandler().postDelayed(timeoutTask, timeoutMs);
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    // 超时后通知任务已取消
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // && binds tighter than ||, so this reads as (not cancelled and RUNNING) or PENDING.
            if (!isCancelled() && getStatus() == Status.RUNNING ||
                    getStatus() == Status.PENDING) {
                cancel(true);
            }
        }
    };


    public void executeTask(Params... params) {
        // From API 11 the default execute is serial, so the pool executor is used to let tasks run
        // in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            execute(params);
        }
    }

}
