// Stands in for an unknown start-up SDK's AppBootstrap (no registry serves it): starting it does
// nothing.
package bootstrap.sdk.core.app;

import android.app.Application;

import com.bootstrap.config.AppInitConfig;

public final class AppBootstrap {

	private AppBootstrap() {
	}

	public static void start(Application application, AppInitConfig config) {
	}
}
