// Stand-in for the outside ad SDK's ThreadManager: runs tasks on a background thread.
package com.startapp.common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadManager {
    public enum Priority { DEFAULT }

    private static final Executor executor = Executors.newSingleThreadExecutor();

    public static void execute(Priority priority, Runnable task) {
        executor.execute(task);
    }
}
