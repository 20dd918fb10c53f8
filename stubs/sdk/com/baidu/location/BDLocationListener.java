package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener, which no registry here serves: the two
 * callbacks that the app's LocationListener declares.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
