/*
 * Logs the code and message the SDK passes as its user center closes; getInstance lazily makes,
 * then reuses, one shared listener.
 */
package com.zenmerel;

import android.util.Log;

import cn.uc.gamesdk.open.UCCallbackListener;

/**
 * Answers the SDK's user center as it closes.
 */
public class UserCenterListener implements UCCallbackListener<String> {
	private static UserCenterListener instance;

	public static UserCenterListener getInstance() {
		if (instance == null)
			instance = new UserCenterListener();
		return instance;
	}

	@Override
	public void callback(int code, String msg) {
		Log.v("info:", "用户中心" + code + " " + msg);
	}
}
