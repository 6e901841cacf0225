/*
 * Stand-in for Baidu location's listener (com.baidu.location.BDLocationListener): receives each
 * result of a LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
