/*
 * Shared helpers built on GameApp.app: a network check, a one-button dialog, handler messages,
 * device identifiers and phone info, opening URLs, and the update directory. getUpdateDirPath sets
 * GameApp.app.updateDirPath, which getResDirectory, createDir and removeUpdateContent read, so it
 * has to run first. createDir also writes the app's version code to "version.o" through Config.
 * getPhoneInfo packs the device details into a JSON string.
 */
package org.wc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zenmerel.CallBack;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Utils {
	private static Utils defUtils;
	
	/**
	 * The shared instance is created on the first call.
	 */
	public static Utils getUtils() {
		if (defUtils == null) 
			defUtils = new Utils();		
		return defUtils;
	}

	/**
	 * True once any network reports CONNECTED; a null manager or list gives false.
	 */
	public boolean isNetworkAvailable() {
		boolean netStatus = false;
		ConnectivityManager cm = (ConnectivityManager) GameApp.app
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
			return false;
		NetworkInfo[] all_info = cm.getAllNetworkInfo();
		if (all_info == null)
			return false;
		for (int i = 0; i < all_info.length; i++) {
			if (all_info[i].getState() == NetworkInfo.State.CONNECTED) {
				netStatus = true;
				break;
			}
		}
		return netStatus;
	}
	
	/**
	 * The callback gets the button id, which for the positive button is
	 * DialogInterface.BUTTON_POSITIVE (-1); closing the dialog without that button does not call
	 * it.
	 */
	public void showDialog(Context context, String title, String message, final CallBack callBack){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callBack.callBack(null, null, which);
			}
		});
		
		builder.create().show();
		
	}
	
	/**
	 * With a null handler the message is dropped; otherwise the bundle is attached and the message
	 * is delivered to that handler.
	 */
	public void sendMsg(Handler handler, int msgId, Bundle bundle){
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what  = msgId;
			msg.setData(bundle);
			msg.sendToTarget();
		}
	}
	
	/**
	 * Tries the MAC address, then device ID, Android ID and serial, moving on when a result is
	 * empty or null. The result can still be null if all of them fail.
	 */
	public String getPhoneUid() {
		String ret = getMacSerial();
		if ("".equals(ret) || ret == null) {
			ret = getDeviceId();
			if ("".equals(ret) || ret == null) {
				ret = getAndroidId();
				if ("".equals(ret) || ret == null) {
					ret = getSerialNumber();
				}
			}
		}
		return ret;
	}
	
	private String getDeviceId() {        
        TelephonyManager tm = (TelephonyManager) GameApp.app.getSystemService(Context.TELEPHONY_SERVICE);        
        return tm.getDeviceId();
	}
	
	/**
	 * Reads the first line of the wlan0 address file with a shell cat and trims it.
	 */
	private String getMacSerial(){
		String str = null;
		try {
			Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(process.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			String line = "";
			// The loop ends at the first non-null line or at end of stream.
			for (;null != line;) {
				line = input.readLine();
				if (line != null) {
					str = line.trim();
					break;
				}
			}
			input.close();
			process.destroy();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// If the file read failed or gave an empty line, the address comes from WifiManager's
		// connection info.
		if ("".equals(str) || str == null) {
			WifiManager wifiMan = (WifiManager) GameApp.app.getSystemService(
					Context.WIFI_SERVICE);
			WifiInfo wifiInf = wifiMan.getConnectionInfo();
			str = wifiInf.getMacAddress();
		}
		return str;
	}
	
	private String getAndroidId() {
		return Settings.Secure.getString(GameApp.app.getContentResolver(),Settings.Secure.ANDROID_ID);
	}
	
	/**
	 * SystemProperties.get is static, so it is called through reflection with "ro.serialno"; any
	 * failure is printed and null is returned.
	 */
	public static String getSerialNumber() {
	    String serial = null;
	    try {
	        Class<?> c = Class.forName("android.os.SystemProperties");
	        Method get = c.getMethod("get", String.class);
	        serial = (String) get.invoke(c, "ro.serialno");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return serial;
	}
	/**
	 * Returns "" where the line number comes back null.
	 */
	public String GetPhoneNumber() {
		TelephonyManager tm = (TelephonyManager) GameApp.app.getSystemService(Context.TELEPHONY_SERVICE);        
        String phoneNum = tm.getLine1Number();  
        if (phoneNum == "" || phoneNum == null) {
        	return "";
        }else {
        	return phoneNum;
		}
	}

	public void openWebsite(String url) {
		// A null or empty URL does nothing.
		if (url == null || "".equals(url))
			return;	
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		GameApp.app.startActivity(intent);
	}

	/**
	 * Adds a trailing slash, so callers append relative names.
	 */
	public String getResDirectory() {
		return GameApp.app.updateDirPath +
				"/";
	}
	
	/**
	 * mkdirs also creates missing parents, so dirs {"a/b"} gives updateDirPath + "/a/b".
	 */
	public void createDir(final String dirs[]) {
		final String filePath = GameApp.app.updateDirPath + 
				"/";
		for (int i = 0; i < dirs.length; i++) {
			File dir = new File(filePath + dirs[i]); 
			if (!dir.exists())
			 dir.mkdirs(); 
		}
		Config.getConfig().writeToUpdateDir("version.o", GameApp.app.strVersionCode);
	}
	
	/**
	 * For a channel value "abc" with mounted external storage the path becomes the external
	 * storage path + "/xwsc_abc"; otherwise the app files directory is used.
	 */
	public void getUpdateDirPath() {
		String dirName = "xwsc_" + Config.getConfig().getFromAssets(GameApp.app, "channel.o");
		File baseDir = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			baseDir = Environment.getExternalStorageDirectory();
		}else {
			baseDir = GameApp.app.getFilesDir();
		}	 
		GameApp.app.updateDirPath = baseDir.getPath() + 
				"/" + dirName;
	}
	
	/**
	 * The dirs argument is not used; the whole update directory is deleted.
	 */
	public void removeUpdateContent(final String dirs[]) {
		final File dir = new File(GameApp.app.updateDirPath);
		if (dir.exists()) {			
			deleteDir(dir);
		}	
	}
	
	/**
	 * Deletes children first, because File.delete only removes a directory once it is empty.
	 */
	public void deleteDir(final File mpath)
	{
		if (mpath.isDirectory()) {
			File[] files = mpath.listFiles();
			for (File file : files) {
			    deleteDir(file);
			}
			mpath.delete();
		} else {
			mpath.delete();
		}
			
	}
	
	public String getPhoneInfo() {
		// Keys are os, model, sdk, imei, net, mobi and imsi; a null value is stored as "", and net
		// holds the integer network type.
		Map<String, Object> infoMap = new HashMap<String, Object>();
		infoMap.put("os", "android");
		if (Build.MODEL != null && Build.MODEL != "") {
		   infoMap.put("model", Build.MODEL);
		}else {
		   infoMap.put("model", "");	
		}
		if (Build.VERSION.RELEASE != null && Build.VERSION.RELEASE != "") {
			   infoMap.put("sdk", Build.VERSION.RELEASE);
			}else {
			   infoMap.put("sdk", "");	
			}
		TelephonyManager tm = (TelephonyManager) GameApp.app.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm.getDeviceId() != null && tm.getDeviceId() != "") {
			   infoMap.put("imei", tm.getDeviceId());
		}else{
			infoMap.put("imei", "");
		}
		infoMap.put("net", tm.getNetworkType());
		if (tm.getLine1Number() != null && tm.getLine1Number() != "") {
			infoMap.put("mobi", tm.getLine1Number());
		} else  {
			 infoMap.put("mobi", "");
		}
		if (tm.getSubscriberId() != null && tm.getSubscriberId() != "") {
			infoMap.put("imsi", tm.getSubscriberId());
		} else {
			infoMap.put("imsi", "");
		}
		JSONObject jsonObject = new JSONObject(infoMap);
		return jsonObject.toString();
	}
}
