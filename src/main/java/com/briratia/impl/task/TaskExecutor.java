/*
 * One shared cached pool runs each task passed in, reusing idle threads and creating new ones as
 * needed.
 */
package com.briratia.impl.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background threads.
 */
public final class TaskExecutor
{
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task)
    {
        executor.execute(task);
    }
}
