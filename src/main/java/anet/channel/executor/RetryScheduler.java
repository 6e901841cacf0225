package anet.channel.executor;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 延时重试调度，单线程
 */
class RetryScheduler {

    private static volatile ScheduledThreadPoolExecutor scheduler = null;

    static ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        if (scheduler == null) {
            synchronized (RetryScheduler.class) {
                if (scheduler == null) {
                    scheduler = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("AWCN Scheduler"));
                }
            }
        }
        return scheduler.schedule(task, delay, unit);
    }
}
