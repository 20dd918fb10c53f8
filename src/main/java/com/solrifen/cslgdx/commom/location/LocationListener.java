/*
 * Abstract base for Baidu location callbacks; both methods stay abstract, so every concrete
 * subclass must implement location and POI handling itself.
 */
package com.solrifen.cslgdx.commom.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public abstract class LocationListener implements BDLocationListener {

	@Override
	public abstract void onReceiveLocation(BDLocation location);

	@Override
	public abstract void onReceivePoi(BDLocation location);

}
