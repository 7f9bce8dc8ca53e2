package org.wc;

import com.zenmerel.GameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (mvn test -Dtest=StartGame): Robolectric starts the app as Android does, then
 * this does what the game's native code does at start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		Utils utils = Utils.getUtils();
		utils.getUpdateDirPath();
		utils.createDir(new String[] { "res" });
		GameSDK.getGameSDK().login(activity, (sid, arg1, code) ->
				System.out.println("login callBack: " + sid + ", " + arg1 + ", " + code));
		System.out.println("update folder: " + GameApp.app.updateDirPath);
		System.out.println("phone info: " + utils.getPhoneInfo());
	}
}
