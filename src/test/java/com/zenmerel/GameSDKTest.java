/*
 * Checks GameSDK under Robolectric against the UC SDK classes under stubs, which log each call
 * under the tag "UCGameSdk". Each test starts from a fresh GameSDK and drives login, pay, initApp,
 * exec_sdk messages or statusChanged. Results come back two ways: through the CallBack, which
 * records "arg0|arg1|code" strings in got, and through the SDK log. Exit paths are checked through
 * ShadowProcess.
 */
package com.zenmerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import cn.uc.gamesdk.UCGameSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.wc.GameActivity;
import org.wc.GameApp;

@RunWith(RobolectricTestRunner.class)
public class GameSDKTest {
	private GameActivity activity;
	private GameSDK sdk;
	private final List<String> got = new ArrayList<>();
	/**
	 * Joining with "|" turns a null argument into "null", as in the "null|null|0" that initApp
	 * gives.
	 */
	private final CallBack callBack = (a, b, code) -> got.add(a + "|" + b + "|" + code);

	@Before
	public void start() throws Exception {
		// setup() runs GameActivity.onCreate, which hands this activity to
		// GameSDK.setCurrentActivity.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Clearing the static gameSdk makes getGameSDK build a new instance, rather than returning
		// one an earlier test already used.
		Field field = GameSDK.class.getDeclaredField("gameSdk");
		field.setAccessible(true);
		field.set(null, null);
		sdk = GameSDK.getGameSDK();
	}

	/**
	 * exec_sdk reads the "msgID" key; the tests below send 3 (exit), 4 (user center) and 5 (switch
	 * account).
	 */
	private static Bundle msg(int msgID) {
		Bundle bundle = new Bundle();
		bundle.putInt("msgID", msgID);
		return bundle;
	}

	/**
	 * Every logged message ends with '\n', so "" means no SDK call was made at all.
	 */
	private static String sdkLog() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSdk"))
			log.append(item.msg).append('\n');
		return log.toString();
	}

	@Test
	public void appStartsFromManifestAndHandsOverLauncherActivity() throws Exception {
		assertSame(RuntimeEnvironment.getApplication(), GameApp.app);
		// strVersionCode is the manifest's versionCode as a string, here "3".
		assertEquals("3", GameApp.app.strVersionCode);
		Field current = GameSDK.class.getDeclaredField("_gameActivity");
		current.setAccessible(true);
		assertSame(activity, current.get(null));
	}

	@Test
	public void initWithoutMsgIDThenLoginReturnsZero() {
		sdk.exec_sdk(activity, new Bundle());
		// A Bundle without msgID makes exec_sdk initialize the SDK; the log text comes from
		// GameParamInfo.toString.
		assertTrue(sdkLog().contains("initSdk game 535211, cp 519"));
		assertEquals(0, sdk.login(activity, callBack));
		assertEquals(1, got.size());
	}

	@Test
	public void loginBeforeInitInitsThenLogsInAndCreatesFloatButtonOnce() {
		// A login before init returns -1 yet still initializes and logs in, answering "sid|1|0".
		// The second login returns 0 with a new sid, but the float button is created only once and
		// shown at 100,30.
		assertEquals(-1, sdk.login(activity, callBack));
		assertTrue(sdk.isLogin());
		String sid = UCGameSdk.defaultSdk().getSid();
		assertNotNull(sid);
		assertEquals(sid + "|1|0", got.get(0));
		assertEquals(0, sdk.login(activity, callBack));
		assertNotEquals(got.get(0), got.get(1));
		String log = sdkLog();
		int created = log.indexOf("createFloatButton");
		assertTrue(created >= 0 && created == log.lastIndexOf("createFloatButton"));
		assertTrue(log.contains("showFloatButton 100.0,30.0\n"));
	}

	@Test
	public void loginRefusesNullArguments() {
		// A null activity or a null CallBack returns -1 before any SDK call is logged.
		assertEquals(-1, sdk.login(null, callBack));
		assertEquals(-1, sdk.login(activity, null));
		assertEquals("", sdkLog());
	}

	@Test
	public void payAnswersUnpaidUnlessSetPaid() {
		sdk.login(activity, callBack);
		got.clear();
		Bundle bundle = new Bundle();
		// param_s1 becomes the payment's custom info, seen in the log as "pay order-7".
		bundle.putString("param_s1", "order-7");
		sdk.pay(activity, bundle, callBack);
		assertTrue(sdkLog().contains("pay order-7"));
		// An unpaid answer leaves the first part empty, then gives amount, pay way and pay way
		// name, then code -500.
		assertEquals("|0.0,0,|-500", got.get(0));
		UCGameSdk.defaultSdk().answerNextPayPaid(6.0f, 2, "X");
		sdk.pay(activity, bundle, callBack);
		assertEquals("|6.0,2,X|0", got.get(1));
	}

	@Test
	public void payAndInitAppIgnoreNullsAndLoggedOut() {
		Bundle bundle = new Bundle();
		sdk.pay(activity, bundle, callBack);
		sdk.login(activity, callBack);
		got.clear();
		// None of these null calls reaches the CallBack; only initApp with both arguments answers.
		sdk.pay(null, bundle, callBack);
		sdk.pay(activity, null, callBack);
		sdk.pay(activity, bundle, null);
		sdk.initApp(null, callBack);
		sdk.initApp(activity, null);
		assertTrue(got.isEmpty());
		sdk.initApp(activity, callBack);
		assertEquals("null|null|0", got.get(0));
	}

	@Test
	public void userCenterAnswersItsListener() {
		// msgID 4 opens the user center; the SDK answers at once, and UserCenterListener logs the
		// code and message.
		sdk.exec_sdk(activity, msg(4));
		assertEquals("用户中心0 user center closed", ShadowLog.getLogsForTag("info:").get(0).msg);
	}

	@Test
	public void switchAccountLogsOut() {
		sdk.login(activity, callBack);
		// msgID 5 logs out, so the SDK's sid becomes null and isLogin turns false.
		sdk.exec_sdk(activity, msg(5));
		assertNull(UCGameSdk.defaultSdk().getSid());
		assertFalse(sdk.isLogin());
	}

	@Test
	public void exitEndsTheGame() {
		sdk.exec_sdk(activity, msg(3));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void destroyStatusDropsFloatButtonThenExits() {
		// Status 2 destroys the float button before the exit kills the process.
		sdk.statusChanged(activity, 2);
		assertTrue(sdkLog().startsWith("destoryFloatButton"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void statusShowsFloatButtonOnlyForOne() {
		// Statuses 0 and 7 make no SDK call. After createFloatButton, status 1 shows the button at
		// 100,50, unlike the 100,30 that login uses.
		sdk.statusChanged(activity, 0);
		sdk.statusChanged(activity, 7);
		assertEquals("", sdkLog());
		GameSDK.createFloatButton();
		sdk.statusChanged(activity, 1);
		assertEquals("createFloatButton\nshowFloatButton 100.0,50.0\n", sdkLog());
		assertEquals(0, sdk.AppForeground(activity));
	}
}
