/*
 * Lazily builds the two shared executors that RetryTask submits to, using double-checked locking
 * on the volatile fields with RetryScheduler.class as the lock. The high-priority pool has a
 * bounded queue, so it can reject work, while the low-priority pool queues without limit. Only
 * creating the high-priority pool registers a network monitor listener.
 */
package anet.channel.executor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ThreadPools {

    private static volatile ThreadPoolExecutor highPriorityPool = null;
    private static volatile ThreadPoolExecutor lowPriorityPool = null;

    static ThreadPoolExecutor getHighPriorityPool() {
        if (highPriorityPool == null) {
            synchronized (RetryScheduler.class) {
                if (highPriorityPool == null) {
                    // Extra threads beyond the 2 core ones start only when the 8-slot queue is
                    // full, and once 6 threads are busy and 8 tasks wait, a 15th submission is
                    // rejected with RejectedExecutionException, which RetryTask catches to retry
                    // later.
                    highPriorityPool = new ThreadPoolExecutor(2, 6, 60, TimeUnit.SECONDS,
                            new ArrayBlockingQueue<Runnable>(8),
                            new NamedThreadFactory("AWCN Worker(H)"));
                    highPriorityPool.allowCoreThreadTimeOut(true);
                    registerMonitor();
                }
            }
        }
        return highPriorityPool;
    }

    static ThreadPoolExecutor getLowPriorityPool() {
        if (lowPriorityPool == null) {
            synchronized (RetryScheduler.class) {
                if (lowPriorityPool == null) {
                    // Two threads over an unbounded deque: submissions queue instead of being
                    // rejected for capacity, and allowCoreThreadTimeOut lets both threads exit
                    // after 60 idle seconds.
                    lowPriorityPool = new ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS,
                            new LinkedBlockingDeque<Runnable>(),
                            new NamedThreadFactory("AWCN Worker(L)"));
                    lowPriorityPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return lowPriorityPool;
    }

    private static void registerMonitor() {
        anet.channel.monitor.NetworkMonitor.getInstance().addListener(new PoolMonitorListener(), new PoolMonitorReporter());
    }

}
