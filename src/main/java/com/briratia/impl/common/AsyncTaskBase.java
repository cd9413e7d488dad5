/*
 * Small task base. execute runs doInBackground on TaskExecutor's pool and posts its result to the
 * main looper, where onPostExecute receives it.
 */
package com.briratia.impl.common;

import android.os.Handler;
import android.os.Looper;

import com.briratia.impl.task.TaskExecutor;

/**
 * Runs doInBackground on the SDK's executor, then hands its result to onPostExecute on the main
 * thread.
 */
public abstract class AsyncTaskBase
{
    protected abstract Object doInBackground();

    protected abstract void onPostExecute(Object result);

    public final void execute()
    {
        // Created on the calling thread but bound to the main looper, so execute may be called
        // from any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        TaskExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                final Object result = doInBackground();
                main.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
