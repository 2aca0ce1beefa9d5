/*
 * Runs an AsyncTask that cancels itself once a timeout passes. onPreExecute schedules a check on
 * the application's main handler, and that check interrupts the task if it has not finished. A
 * subclass that overrides onPreExecute must call super, or the timeout is never scheduled.
 * setTimeOut only takes effect if it is called before the task starts.
 */
package com.zallemex.news.jiecaonews.background;

import android.os.AsyncTask;
import android.os.Build;

import com.zallemex.news.jiecaonews.JieCaoApplication;

public abstract class TimingCanceledTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private long timeoutMillis = 15_000;
    // Posted on the main handler when the task starts and fires after the timeout
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Because of operator precedence, this cancels a task that is running and not yet
            // cancelled, or any task still pending.
            if ((!isCancelled()) && (getStatus() == Status.RUNNING) || (getStatus() == Status.PENDING)) {
                cancel(true);
            }
        }
    };

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Clearing the runnable before posting it keeps only one timeout pending for this task.
        JieCaoApplication.getMainHandler().removeCallbacks(timeoutRunnable);
        JieCaoApplication.getMainHandler().postDelayed(timeoutRunnable, timeoutMillis);
    }

    public void executeTask(Params... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            execute(params);
        }
    }

    public void setTimeOut(long timeout) {
        timeoutMillis = timeout;
    }
}
