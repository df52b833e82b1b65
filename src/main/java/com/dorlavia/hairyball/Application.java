/*
 * Installs a DeviceProvider in DeviceUtils when the app process starts.
 */
package com.dorlavia.hairyball;

import unnamed.DeviceProvider;
import unnamed.DeviceUtils;

public class Application extends android.app.Application {

	@Override
	public final void onCreate() {
		super.onCreate();

		DeviceUtils.provider = new DeviceProvider(1);
	}
}
