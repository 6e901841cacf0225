/*
 * A FutureTask that keeps a reference to the Callable or Runnable it wraps so that instances can
 * be ordered, for example by a priority queue feeding an executor. Ordering defers to the wrapped
 * tasks' own compareTo only when both tasks have the same class and that class is Comparable;
 * every other pair ranks as equal.
 */
package anet.channel.executor;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

class PriorityFutureTask<V> extends FutureTask<V> implements Comparable {

    final PriorityExecutor pool;
    private Object task;

    @Override
    public int compareTo(Object o) {
        return comparePriority((PriorityFutureTask) o);
    }

    public PriorityFutureTask(PriorityExecutor pool, Callable callable) {
        super(callable);
        this.pool = pool;
        this.task = callable;
    }

    public PriorityFutureTask(PriorityExecutor pool, Runnable r, Object value) {
        super(r, (V) value);
        this.pool = pool;
        this.task = r;
    }

    /**
     * 仅当两者包装的任务类型相同且可比较时，才按任务本身比较
     */
    public int comparePriority(PriorityFutureTask<V> another) {
        // A null argument sorts after this task, and a pair of unrelated task types returns 0, so
        // their relative order is left to the container.
        if (this == another) {
            return 0;
        }
        if (another == null) {
            return -1;
        }
        if (this.task != null && another.task != null && this.task.getClass().equals(another.task.getClass()) && (this.task instanceof Comparable)){
            return ((Comparable)task).compareTo(another.task);
        }
        return 0;
    }

}
