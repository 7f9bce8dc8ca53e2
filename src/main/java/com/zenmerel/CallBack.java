package com.zenmerel;

/**
 * Handed in by the game's native code to get the result of a GameSDK or Utils call.
 */
public interface CallBack {
	void callBack(String arg0, String arg1, int code);
}
