package org.wc;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * The game's application, declared in the manifest. Utils reads it through GameApp.app.
 */
public class GameApp extends Application {
	public static GameApp app;
	public String updateDirPath;
	public String strVersionCode;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		try {
			strVersionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
