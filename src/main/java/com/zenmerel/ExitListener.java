package com.zenmerel;

import cn.uc.gamesdk.open.UCCallbackListener;

/**
 * Answers the SDK's exit dialog: the game's process ends when the player chose to exit.
 */
public class ExitListener implements UCCallbackListener<String> {
	/** The exit dialog's code for "the player chose to exit". */
	private static final int EXIT = 0;
	private static ExitListener instance;

	public static ExitListener getInstance() {
		if (instance == null)
			instance = new ExitListener();
		return instance;
	}

	@Override
	public void callback(int code, String msg) {
		if (code == EXIT)
			android.os.Process.killProcess(android.os.Process.myPid());
	}
}
