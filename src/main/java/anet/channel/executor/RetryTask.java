/*
 * Wraps a Runnable so that handing it to the shared worker pools can be retried after a rejection.
 * run submits the task to the high-priority pool for its first attempts and to the low-priority
 * pool once it has been retried more than six times. Each rejection raises the retry count and
 * reschedules this wrapper through RetryScheduler with a growing delay. On the Future side only
 * cancellation works: it sets a flag checked before each attempt and forwards to the pool's Future
 * once one exists.
 */
package anet.channel.executor;

import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * 用于重试的Runnable包装类
 *
 */
class RetryTask implements Comparable, Runnable, Future {

    Runnable task = null;
    int retryCount = 0;// 重试次数，初始0
    long createdAt = System.currentTimeMillis();

    @Override
    public int compareTo(Object o) {
        return comparePriority((RetryTask) o);
    }

    public RetryTask(Runnable task, int retryCount){
        this.task = task;
        this.retryCount = retryCount < 0 ? 0 : retryCount;
        this.createdAt = System.currentTimeMillis();
    }

    public int comparePriority(RetryTask another) {
        /* 先按重试次数比较，次数相同时按创建时间比较 */
        if (retryCount != another.retryCount)
        {
            // Fewer retries rank first: a task with count 1 compares below one with count 3 (1 - 3
            // = -2).
            return retryCount - another.retryCount;
        } else
        {
            // With equal counts the newer task ranks first: this.createdAt 2000 against 1000 gives
            // 1000 - 2000 = -1000.
            return (int) (another.createdAt - createdAt);
        }
    }

    @Override
    public synchronized void run() {
        try {
            if (cancelled) {
                return;
            }
            if (retryCount <= 6)
            {
                future = ThreadPools.getHighPriorityPool().submit(task);
            } else
            {
                future = ThreadPools.getLowPriorityPool().submit(task);
            }
        } catch (RejectedExecutionException e) {
            // The count rises before the delay is computed, so the first rejection waits (1 + 1) *
            // 500 = 1000 ms, and a task rejected at count 6 waits 4000 ms and goes to the
            // low-priority pool on its next run.
            retryCount++;
            RetryScheduler.schedule(this, (retryCount + 1) * 500, TimeUnit.MILLISECONDS);
        }
    }

    volatile boolean cancelled = false;
    volatile Future<?> future = null;

    @Override
    public synchronized boolean cancel(boolean b) {
        cancelled = true;
        // cancel(true) 会中断线程
        if (future != null) {
            return future.cancel(b);
        }
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public Object get() {
        throw new RuntimeException("NOT SUPPORT!");
    }

    @Override
    public Object get(long l, TimeUnit timeUnit) {
        throw new RuntimeException("NOT SUPPORT!");
    }
}
