/*
 * Checks Utils under Robolectric by setting the Android services it reads (connectivity,
 * telephony, Wi-Fi and secure settings) and comparing its answers. Dialog clicks and Handler
 * messages are delivered only when the main looper idles. The update-folder test calls
 * getUpdateDirPath first, because createDir and removeUpdateContent work under the
 * GameApp.app.updateDirPath it sets.
 */
package org.wc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	private final Utils utils = Utils.getUtils();
	private final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	/**
	 * The tests change this shadowed TelephonyManager to steer what Utils reads.
	 */
	private final TelephonyManager tm = (TelephonyManager) GameApp.app.getSystemService(Context.TELEPHONY_SERVICE);

	@Test
	public void networkFollowsConnectedNetworks() {
		// Robolectric starts with a connected network. Once every network is marked disconnected,
		// the answer turns false.
		assertTrue(utils.isNetworkAvailable());
		for (NetworkInfo info : ((ConnectivityManager) GameApp.app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo())
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		assertFalse(utils.isNetworkAvailable());
	}

	@Test
	public void dialogClickAnswersCallBack() {
		List<String> got = new ArrayList<>();
		// The dialog shows the given title and message with one positive button, and a click
		// answers null, null, -1.
		utils.showDialog(activity, "标题", "内容", (a, b, code) -> got.add(a + "|" + b + "|" + code));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shadow = shadowOf(dialog);
		assertEquals("标题", shadow.getTitle());
		assertEquals("内容", shadow.getMessage());
		assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button's click reaches the CallBack only once the main looper has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[null|null|-1]", got.toString());
	}

	@Test
	public void sendMsgDeliversToHandlerAndDropsWithoutOne() {
		List<Message> got = new ArrayList<>();
		// Message.obtain copies m, because the looper recycles a message after handling it.
		Handler handler = new Handler(Looper.getMainLooper(), m -> got.add(Message.obtain(m)));
		Bundle bundle = new Bundle();
		bundle.putString("k", "v");
		utils.sendMsg(handler, 7, bundle);
		// With a null handler the message is dropped without an exception, so only the message
		// with what 7 arrives.
		utils.sendMsg(null, 8, bundle);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, got.size());
		assertEquals(7, got.get(0).what);
		assertEquals("v", got.get(0).getData().getString("k"));
	}

	@Test
	public void phoneUidFallsBackFromMacToDeviceIdToAndroidId() throws Exception {
		// On a host that has a real wlan0 address file, getPhoneUid returns its contents first, so
		// every expectation below switches to that value.
		File wlan0 = new File("/sys/class/net/wlan0/address");
		String mac = wlan0.exists() ? new String(Files.readAllBytes(wlan0.toPath())).trim() : null;
		WifiInfo info = ShadowWifiInfo.newInstance();
		// The fallback order is Wi-Fi MAC, then device id, then ANDROID_ID, each used only once
		// the ones before it are null.
		shadowOf(info).setMacAddress("12:34:56:78:9a:bc");
		shadowOf((WifiManager) GameApp.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		assertEquals(mac != null ? mac : "12:34:56:78:9a:bc", utils.getPhoneUid());
		shadowOf(info).setMacAddress(null);
		shadowOf(tm).setDeviceId("device-1");
		assertEquals(mac != null ? mac : "device-1", utils.getPhoneUid());
		shadowOf(tm).setDeviceId(null);
		Settings.Secure.putString(GameApp.app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
		assertEquals(mac != null ? mac : "android-1", utils.getPhoneUid());
	}

	@Test
	public void phoneNumberIsLineOneOrEmpty() {
		shadowOf(tm).setLine1Number("13800000000");
		assertEquals("13800000000", utils.GetPhoneNumber());
		shadowOf(tm).setLine1Number(null);
		// A null line-one number gives "", not null.
		assertEquals("", utils.GetPhoneNumber());
	}

	@Test
	public void openWebsiteStartsViewIntentAndIgnoresEmptyUrl() {
		utils.openWebsite(null);
		utils.openWebsite("");
		// A new String("") is a distinct object, so this checks that the empty test compares
		// content, not reference.
		utils.openWebsite(new String(""));
		assertNull(shadowOf(GameApp.app).peekNextStartedActivity());
		// The view intent is started from the application context, which is why
		// FLAG_ACTIVITY_NEW_TASK must be set.
		utils.openWebsite("https://example.com/news");
		Intent intent = shadowOf(GameApp.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/news", intent.getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void updateFolderIsMadeWithVersionAndRemoved() throws Exception {
		utils.getUpdateDirPath();
		String path = GameApp.app.updateDirPath;
		// The folder name ends in xwsc_10, and getResDirectory is that path plus "/".
		assertTrue(path.endsWith("/xwsc_10"));
		assertEquals(path + "/", utils.getResDirectory());
		// Nested names such as "lua/ui" are made whole, and version.o receives strVersionCode,
		// here "3".
		utils.createDir(new String[] { "res", "lua/ui" });
		assertTrue(new File(path, "lua/ui").isDirectory());
		assertEquals("3", new String(Files.readAllBytes(new File(path, "version.o").toPath())));
		// Although only "res" is named, the whole update folder is gone afterwards.
		utils.removeUpdateContent(new String[] { "res" });
		assertFalse(new File(path).exists());
	}

	@Test
	public void phoneInfoHasEveryKey() throws Exception {
		// Only os and imsi are compared by value; the other keys are checked only for presence,
		// since their values come from Robolectric's defaults.
		shadowOf(tm).setSubscriberId("460001234567890");
		JSONObject info = new JSONObject(utils.getPhoneInfo());
		assertEquals("android", info.getString("os"));
		assertEquals("460001234567890", info.getString("imsi"));
		for (String key : new String[] { "model", "sdk", "imei", "net", "mobi" })
			assertTrue(key, info.has(key));
	}
}
