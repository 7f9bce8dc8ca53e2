/*
 * Connects the game to the UC game SDK through one shared instance and a static current Activity.
 * It routes numeric message IDs and lifecycle status codes to SDK calls, and posts most of that
 * work onto the activity's UI thread. Login depends on init: before init it saves the callback,
 * sets a flag, starts init and returns -1, and the init callback with code 0 then runs login again
 * with the saved callback. A successful login sets the login flag, creates the float button once,
 * shows it and passes the session ID on, and pay only runs while logged in. setCurrentActivity has
 * to run before any call that uses the activity.
 */
package com.zenmerel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;

public class GameSDK {
	/**
	 * Message IDs are read from the bundle's "msgID" key in exec_sdk, and login also uses
	 * MSG_SDK_INIT to start init; IDs 1 and 2 have no case and fall to default.
	 */
	private final int MSG_SDK_INIT = 0;
	private final int MSG_SDK_EXIT_GAME = 3;
	private final int MSG_SDK_ENTER_PLATFORM = 4;
	private final int MSG_SDK_SWITCH_ACCOUNT = 5;
	private static final String TAG = "JNI_UCGameSdk.defaultSdk()";
	/**
	 * Every UI-thread post and float button call goes through this activity, which stays null
	 * until setCurrentActivity is called.
	 */
	private static Activity _gameActivity = null;
	private static GameSDK gameSdk;
	/**
	 * The shared instance is created on the first call.
	 */
	public static GameSDK getGameSDK()
	{
		if (gameSdk == null)
		{
			gameSdk = new GameSDK();
		}
		return gameSdk;
	}
	public static void setCurrentActivity(Activity activity) {
		_gameActivity = activity;
	}

	public GameSDK() {
	}

	/**
	 * Status 0 resumes (an empty step), 1 shows the float button again at 100,50 and prints any
	 * exception, and 2 tears down; any other value does nothing.
	 */
	public void statusChanged(Context context,int status ){
		if (status == 0) {
			onResume(context);
		} else if (status == 2) {
			onDestroy(context);
		} else if (status == 1) {
			try {
				onConfigurationChanged(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	private void onResume(Context context) {
	}
	private void onConfigurationChanged(Context context) throws Exception {
		UCGameSdk.defaultSdk().showFloatButton(_gameActivity, 100.0, 50.0);

	}

	/**
	 * doExitGame posts a second runnable, so the exit step runs after the float button has been
	 * destroyed.
	 */
	public void onDestroy(Context context){
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				UCGameSdk.defaultSdk().destoryFloatButton(_gameActivity);
				doExitGame();
			}
		});
	       
	        
	}
	/**
	 * A bundle without "msgID" reads as 0 and so starts init. Switching account logs out and
	 * clears isLogin but leaves isInit true.
	 */
	public void exec_sdk(final Context context, final Bundle bundle){
		int msgID = bundle.getInt("msgID");
		switch (msgID) {
			case MSG_SDK_INIT:
				initSDK(context);
				break;
			case MSG_SDK_EXIT_GAME:
				doExitGame();
				break;
			case MSG_SDK_ENTER_PLATFORM:
				exec_enterCenter(context);
				break;
			case MSG_SDK_SWITCH_ACCOUNT:
				UCGameSdk.defaultSdk().logout();
				isLogin = false;
				break;
			default:
				break;
		}
	}
	private void doExitGame() {
	    _gameActivity.runOnUiThread(new Runnable(){
	        public void run(){
	          try {
	            UCGameSdk.defaultSdk().exitSDK(_gameActivity,ExitListener.getInstance());
	          } catch (Exception e) {
	        	  e.printStackTrace();
	          }
	        }
	      });
	}
	  
	
	private void logout(Context context) {
        try {
          UCGameSdk.defaultSdk().logout();
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * isInit is set only by the init callback with code 0; isLogin is set by a successful login
	 * and cleared by an account switch.
	 */
	private boolean isInit = false;
	private boolean isLogin = false;
	private void initSDK(final Context sContext){
		try {
			GameParamInfo gameParamInfo = new GameParamInfo();
			gameParamInfo.setGameId(535211);
			gameParamInfo.setCpId(519);
			gameParamInfo.setServerId(0);
			gameParamInfo.setEnablePayHistory(true);
			gameParamInfo.setEnableUserChange(true);
			gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
			// sContext must be an Activity; otherwise the cast throws, the exception is printed
			// and init never starts.
			UCGameSdk.defaultSdk().initSdk(
				(Activity)sContext,
				UCLogLevel.DEBUG, false, 
				gameParamInfo, 
				new UCCallbackListener<String>(){
					@Override
					public void callback(int code, String msg) {
						switch(code) {
		            		// For code -100 the failure is only logged and isInit stays false.
		            		case -100:
		            			// login failed
		            			Log.v("info:","登录失败"+msg);
		            			break;
		            		case 0:
		            			// init succeeded; resume a login that was waiting for it
		            			isInit = true;	
		            			// oneMoreInit is not cleared here, so each later code-0 callback
		            			// also runs login again.
		            			if (oneMoreInit)
		            				login((Activity)sContext, loginCallBack);
		            			break;
		            		default:
		            			break;
		            	}
		            }
				}
			);
		} catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Returns false before init, whatever isLogin holds.
	 */
	public boolean isLogin() {
	    if (!isInit)
	    	return false;
	    return isLogin;
	}
	
	/**
	 * Returns 0 in every case.
	 */
	public int AppForeground(Context context) {
		return 0;
	}

	public static void createFloatButton() {
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				UCGameSdk.defaultSdk().createFloatButton(_gameActivity);
			}
		});
	}

	/**
	 * Lets createFloatButton run only on the first successful login.
	 */
	private boolean isFloatButtonCreated = false;


	private CallBack loginCallBack;
	private final int LOGIN_SUCCESS = 0;

	/**
	 * Returns -1 for a null argument or while init is still pending, and 0 once the login call is
	 * posted; the result itself reaches callBack later. For example, a first call before init
	 * returns -1, and the init callback then runs login again with the same callBack.
	 */
	public int login(final Context sContext, final CallBack callBack) {
		if (sContext == null)
			return -1;	
		if (callBack == null) 
			return -1;
		// The callback is stored before the init check so that the init callback can replay login
		// with it.
		loginCallBack = callBack;
		if (!isInit) {
			oneMoreInit = true;
			final Bundle bundle = new Bundle();
			bundle.putInt("msgID", MSG_SDK_INIT);
			exec_sdk(sContext, bundle);
			return -1;
		}
		try {
			_gameActivity.runOnUiThread(new Runnable() {
				public void run() {
					try {
						UCCallbackListener<String> listener = new UCCallbackListener<String>(){
				            @Override
				            public void callback(int code, String msg){
				               // Non-zero codes are not passed to callBack.
				               if( code == 0){
				                     isLogin = true;
				                     if (!isFloatButtonCreated) {
											isFloatButtonCreated = true;
											createFloatButton();
										}
										showFloatButton(sContext, 100.0f,
												30.0f, true);
				                     // The callback gets the SDK session ID, "1" and LOGIN_SUCCESS
				                     // (0).
				                     callBack.callBack(UCGameSdk.defaultSdk().getSid(), "1", LOGIN_SUCCESS);
				                } 			                
				            }              
				        };
						UCGameSdk.defaultSdk().login(listener);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	private boolean oneMoreInit = false;

	private void showFloatButton(Context context, final float x,
			final float y, final boolean visible) {
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (visible)
					UCGameSdk.defaultSdk().showFloatButton(_gameActivity, x, y);
				else
					UCGameSdk.defaultSdk().hideFloatButton(_gameActivity);
				
			}
		});
	}

	/**
	 * Calls the callback right away with null, null and 0.
	 */
	public void initApp(Context context, CallBack callBack) {
		if (context == null)
			return;
		if (callBack == null)
			return;
		callBack.callBack(null, null, 0);
	}

	/**
	 * Returns without calling callBack for a null argument or when not logged in.
	 */
	public void pay(Context context, Bundle bundle, final CallBack callBack){
		if (context == null)
			return;
		if (bundle == null)
			return;
		if (callBack == null) 
			return;
		if (!isLogin())
			return;
		PaymentInfo paymentInfo = new PaymentInfo();
		paymentInfo.setAllowContinuousPay(false);																		//是否允许进行连续支付
		// The "param_s1" bundle value is passed to the SDK unchanged as the custom info.
		paymentInfo.setCustomInfo(bundle.getString("param_s1"));
		try {
			UCGameSdk.defaultSdk().pay(paymentInfo, new UCCallbackListener<OrderInfo>(){
				   		    	  
				  public void callback(int code, OrderInfo orderInfo) {
						if (orderInfo != null) {
							// The second argument joins amount, pay way and pay way name with
							// commas, for example "6.0,1,name"; a null orderInfo skips the
							// callback.
							callBack.callBack("", orderInfo.getOrderAmount()+","+orderInfo.getPayWay()+","+orderInfo.getPayWayName(), code);
						}
					}		
				});
		} catch (Exception e) {
			
		}
	}

	/**
	 * sContext is not used; the SDK's user center reports to the UserCenterListener singleton.
	 */
	private void exec_enterCenter(Context sContext) {
		try {
			UCGameSdk.defaultSdk().enterUserCenter(UserCenterListener.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
