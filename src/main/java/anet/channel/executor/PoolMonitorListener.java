package anet.channel.executor;

import android.util.Log;

/**
 * 网络状态变化时输出线程池状态
 */
public class PoolMonitorListener {

    public void onNetworkStatusChanged(String status, PoolMonitorReporter reporter) {
        Log.i("awcn.ThreadPools", "network " + status + " " + reporter.report());
    }
}
