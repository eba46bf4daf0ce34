/*
 * Runs tasks on the shared thread pool instead of AsyncTask's default serial executor, so several
 * tasks can run at once.
 */
package com.zalsarix.topskins.util;

import android.os.AsyncTask;

/**
 * Starts the app's background tasks.
 */
public class TaskRunner {

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
