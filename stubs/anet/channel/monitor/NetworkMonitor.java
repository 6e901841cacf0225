/*
 * Stand-in for the networking library's network monitor (anet.channel.monitor.NetworkMonitor):
 * keeps the registered pool listeners and passes each network status change
 * (notifyNetworkStatusChanged) to them with their reporter.
 */
package anet.channel.monitor;

import anet.channel.executor.PoolMonitorListener;
import anet.channel.executor.PoolMonitorReporter;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {

    private static final NetworkMonitor instance = new NetworkMonitor();
    private final List<PoolMonitorListener> listeners = new ArrayList<PoolMonitorListener>();
    private final List<PoolMonitorReporter> reporters = new ArrayList<PoolMonitorReporter>();

    public static NetworkMonitor getInstance() {
        return instance;
    }

    public synchronized void addListener(PoolMonitorListener listener, PoolMonitorReporter reporter) {
        listeners.add(listener);
        reporters.add(reporter);
    }

    public synchronized void notifyNetworkStatusChanged(String status) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onNetworkStatusChanged(status, reporters.get(i));
        }
    }
}
