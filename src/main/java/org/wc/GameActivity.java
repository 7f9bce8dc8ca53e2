package org.wc;

import android.app.Activity;
import android.os.Bundle;

import com.zenmerel.GameSDK;

/**
 * The launcher activity: every GameSDK call runs on it.
 */
public class GameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameSDK.setCurrentActivity(this);
	}
}
