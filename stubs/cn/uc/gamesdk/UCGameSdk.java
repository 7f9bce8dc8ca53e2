// Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt here): no screens and
// no server. Login always succeeds with a new session id; pay answers unpaid unless a test's own
// call to answerNextPayPaid says otherwise. Each call is logged under the tag "UCGameSdk".
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;

public class UCGameSdk {
	private static final String TAG = "UCGameSdk";
	/** The code of an unpaid order. */
	private static final int PAY_UNPAID = -500;
	private static final UCGameSdk sdk = new UCGameSdk();
	private String sid;
	private OrderInfo nextPaidOrder;
	private boolean floatButtonCreated;
	private double floatButtonX, floatButtonY;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void initSdk(Activity activity, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) {
		Log.i(TAG, "initSdk " + info);
		listener.callback(0, "init done");
	}

	public void login(UCCallbackListener<String> listener) {
		sid = UUID.randomUUID().toString();
		Log.i(TAG, "login " + sid);
		listener.callback(0, "login done");
	}

	public void logout() {
		Log.i(TAG, "logout " + sid);
		sid = null;
	}

	public String getSid() {
		return sid;
	}

	/** Stands for the account screen, answering as it closes. */
	public void enterUserCenter(UCCallbackListener<String> listener) {
		Log.i(TAG, "enterUserCenter");
		listener.callback(0, "user center closed");
	}

	/** Stands for the exit dialog, where the player chooses to exit (code 0). */
	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		Log.i(TAG, "exitSDK");
		listener.callback(0, "exit");
	}

	public void pay(PaymentInfo info, UCCallbackListener<OrderInfo> listener) {
		Log.i(TAG, "pay " + info);
		OrderInfo order = nextPaidOrder;
		nextPaidOrder = null;
		if (order == null)
			listener.callback(PAY_UNPAID, new OrderInfo(0, 0, ""));
		else
			listener.callback(0, order);
	}

	/** For a test's own call only: the next pay answers paid with this order. */
	public void answerNextPayPaid(float amount, int payWay, String payWayName) {
		nextPaidOrder = new OrderInfo(amount, payWay, payWayName);
	}

	public void createFloatButton(Activity activity) {
		floatButtonCreated = true;
		Log.i(TAG, "createFloatButton");
	}

	public void showFloatButton(Activity activity, double x, double y) {
		floatButtonX = x;
		floatButtonY = y;
		Log.i(TAG, "showFloatButton " + x + "," + y + (floatButtonCreated ? "" : " (not created)"));
	}

	public void hideFloatButton(Activity activity) {
		Log.i(TAG, "hideFloatButton");
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		Log.i(TAG, "destoryFloatButton at " + floatButtonX + "," + floatButtonY);
	}
}
