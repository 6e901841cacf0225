package anet.channel.executor;

/**
 * 线程池状态：活动线程数与排队任务数
 */
public class PoolMonitorReporter {

    public String report() {
        StringBuilder sb = new StringBuilder();
        append(sb, "H", ThreadPools.getHighPriorityPool());
        sb.append(' ');
        append(sb, "L", ThreadPools.getLowPriorityPool());
        return sb.toString();
    }

    private static void append(StringBuilder sb, String name, java.util.concurrent.ThreadPoolExecutor pool) {
        sb.append(name).append("[active=").append(pool.getActiveCount())
                .append(",queue=").append(pool.getQueue().size()).append(']');
    }
}
