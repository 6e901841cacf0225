package com.quanora.kepler.internal;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 限制并发数的工作队列；等待中的任务可取消或提前
 */
public class WorkQueue {

    private final Object workLock = new Object();
    private final LinkedList<WorkNode> pendingJobs = new LinkedList<>();
    private final int maxConcurrent;
    private final Executor executor;
    private int runningCount = 0;

    public WorkQueue(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
        this.executor = Executors.newCachedThreadPool();
    }

    public WorkItem addActiveWorkItem(Runnable callback) {
        WorkNode node = new WorkNode(callback);
        synchronized (workLock) {
            pendingJobs.addLast(node);
        }
        startItem();
        return node;
    }

    private void startItem() {
        finishItemAndStartNew(null);
    }

    private void finishItemAndStartNew(WorkNode finished) {
        WorkNode ready = null;
        synchronized (workLock) {
            if (finished != null) {
                runningCount--;
            }
            if (runningCount < maxConcurrent && !pendingJobs.isEmpty()) {
                ready = pendingJobs.removeFirst();
                ready.running = true;
                runningCount++;
            }
        }
        if (ready != null) {
            execute(ready);
        }
    }

    private void execute(final WorkNode node) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    node.callback.run();
                } finally {
                    finishItemAndStartNew(node);
                }
            }
        });
    }

    public interface WorkItem {
        boolean cancel();

        boolean isRunning();

        void moveToFront();
    }

    private class WorkNode implements WorkItem {
        private final Runnable callback;
        private boolean running;

        WorkNode(Runnable callback) {
            this.callback = callback;
        }

        @Override
        public boolean cancel() {
            synchronized (workLock) {
                if (!running) {
                    return pendingJobs.remove(this);
                }
            }
            return false;
        }

        @Override
        public boolean isRunning() {
            synchronized (workLock) {
                return running;
            }
        }

        @Override
        public void moveToFront() {
            synchronized (workLock) {
                if (!running && pendingJobs.remove(this)) {
                    pendingJobs.addFirst(this);
                }
            }
        }
    }
}
