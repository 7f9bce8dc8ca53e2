// Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt here).
package cn.uc.gamesdk.open;

public interface UCCallbackListener<T> {
	void callback(int code, T result);
}
